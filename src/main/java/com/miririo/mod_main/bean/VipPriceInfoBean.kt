package com.miririo.mod_main.bean

/**
 * vip价格相关实体类
 */
data class VipPriceInfoBean(
    val goods: List<VipGoodInfoBean>
)
