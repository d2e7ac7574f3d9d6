package com.miririo.mod_main.bean

/**
 * 版本信息
 */
data class AppVersionBean(
    var type: Int,
    var url:String?,
    var name:String?,
    var remark:String?
)
