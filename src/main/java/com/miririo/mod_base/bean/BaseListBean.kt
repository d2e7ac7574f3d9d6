package com.miririo.mod_base.bean

import java.io.Serializable

/** A page of a list from the server. */
data class BaseListBean<T>(
    val items: List<T> = emptyList()
) : Serializable
