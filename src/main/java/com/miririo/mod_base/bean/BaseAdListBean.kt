package com.miririo.mod_base.bean

import java.io.Serializable

/** The server's ad list. */
data class BaseAdListBean<T>(
    val items: ArrayList<T> = ArrayList()
) : Serializable
