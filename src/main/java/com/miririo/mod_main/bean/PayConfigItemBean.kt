/*
 * One payment option's integer show value and its title.
 */
package com.miririo.mod_main.bean

import java.io.Serializable

data class PayConfigItemBean(
    val show: Int, val title: String
) : Serializable
