package com.miririo.mod_main.bean.event

import java.io.Serializable

/**
 * 文件刷新事件
 */
data class FileRefreshEvent(
    val position: Int
) : Serializable
