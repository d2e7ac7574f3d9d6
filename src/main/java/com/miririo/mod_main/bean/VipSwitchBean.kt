package com.miririo.mod_main.bean

import java.io.Serializable

/**
 * 充值开关相关实体类
 */
data class VipSwitchBean(
    val recharge_switch: Int
) : Serializable
