/*
 * Serializable holder for the pay_array and goods_id strings of a payment.
 */
package com.miririo.mod_main.bean

import java.io.Serializable

data class PayParamBean(
    val pay_array: String, val goods_id: String
) : Serializable
