package com.miririo.mod_main.bean

import java.io.Serializable

/** A notice sent to the user; sendTime is in milliseconds. */
data class MessageBean(
    val id: Int = 0,
    val title: String = "",
    val content: String = "",
    val sendTime: Long = 0
) : Serializable
