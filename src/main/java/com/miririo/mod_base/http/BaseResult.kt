/*
 * Wraps each server answer; callers such as BaseViewModel compare code with SUCCESS (200) before
 * using data.
 */
package com.miririo.mod_base.http

import java.io.Serializable

/**
 * The envelope of every server answer: [code] is [SUCCESS] when [data] holds the answer, otherwise
 * [msg] says what went wrong.
 */
data class BaseResult<T>(
    val code: Int = 0,
    val msg: String = "",
    val data: T
) : Serializable {
    companion object {
        const val SUCCESS = 200
    }
}
