package com.miririo.mod_main.bean

import java.io.Serializable

/**
 * vip商品信息实体类
 */
data class VipGoodInfoBean(
    val id: Int,
    val title: String?,
    val content: String?,
    val money: String?,
    val cost: String?,
    val marker: String?,
    val paytype: Int?,
    var select: Boolean = false
) : Serializable
