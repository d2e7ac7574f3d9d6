/*
 * Turns bytes into single-line Base64 text with Android's Base64 class.
 */
package com.miririo.mod_base.utils

import android.util.Base64

object Base64Utils {
    /** Base64 without line breaks. */
    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
