package com.miririo.lib_repository.bean

import com.miririo.lib_repository.keep.KeepClass

/**
 * One ad position from the server's ad list: whether it shows, the order of the ad platforms to
 * try, and each platform's slot code.
 */
@KeepClass
data class AdBean(
    val id: Int = 0,
    val is_show: Int = 0,
    val sdk_sort: ArrayList<Int>? = null,
    val gromore_code: String = "",
    val csj_code: String = "",
    val ks_code: String = "",
    val ylh_code: String = "",
    val jh_code: String = ""
)
