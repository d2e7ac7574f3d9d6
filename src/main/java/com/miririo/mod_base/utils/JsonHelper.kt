/*
 * One shared Gson converts both ways; fromJson skips parsing and returns null for empty text.
 */
package com.miririo.mod_base.utils

import com.google.gson.Gson

object JsonHelper {
    private val gson = Gson()

    fun toJson(any: Any?): String = gson.toJson(any)

    /** Null for a null or empty text. */
    fun <T> fromJson(json: String?, clazz: Class<T>): T? =
        if (json.isNullOrEmpty()) null else gson.fromJson(json, clazz)
}
