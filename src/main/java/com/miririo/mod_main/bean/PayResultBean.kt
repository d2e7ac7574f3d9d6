/*
 * Wraps the integer status of a payment result.
 */
package com.miririo.mod_main.bean

data class PayResultBean(
    val status: Int
)
