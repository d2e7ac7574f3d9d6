package com.elletra.mod_vip.bean

import java.io.Serializable

/** The WeChat pay parameters of an order, as the server sends them in pay_array. */
data class WechatPayRequest(
    val appid: String = "",
    val partnerid: String = "",
    val prepayid: String = "",
    val packageName: String = "",
    val noncestr: String = "",
    val timestamp: String = "",
    val sign: String = ""
) : Serializable
