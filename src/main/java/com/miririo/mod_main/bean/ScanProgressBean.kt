/*
 * Reports scan progress counts with an optional current media file.
 */
package com.miririo.mod_main.bean

data class ScanProgressBean(
    val mediaFileBean: MediaFileBean?,
    val total: Int,
    val progress: Int,
    val percent: Int
)
