package com.miririo.mod_main.bean

import java.io.Serializable

/** Customer service's answer to a question. */
data class AnswerBean(
    val answer: String = ""
) : Serializable
