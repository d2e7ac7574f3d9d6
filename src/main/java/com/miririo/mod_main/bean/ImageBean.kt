package com.miririo.mod_main.bean

import java.io.Serializable

/** A picked feedback image (url is its content uri), or the add tile when isAdd. */
data class ImageBean(
    val url: String,
    val isAdd: Boolean
) : Serializable
