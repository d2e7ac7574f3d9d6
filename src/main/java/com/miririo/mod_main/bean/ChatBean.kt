package com.miririo.mod_main.bean

import java.io.Serializable

/** One message of the customer-service chat; timestamp is in milliseconds. */
data class ChatBean(
    val fromUser: Boolean,
    val message: String,
    val timestamp: Long
) : Serializable
