package com.miririo.mod_main.bean

import com.miririo.mod_main.utils.MediaEnums
import java.io.Serializable

/**
 * 扫描图标类型实体类
 */
data class ScanTypeBean(
    val iconId: Int, // 图标资源id
    val name: String, // 图标名称
    val mediaType: MediaEnums.MediaType, // 数据类型
    val sourceType: Int // 数据来源
) : Serializable
