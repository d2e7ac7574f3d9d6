/*
 * Builds lowercase hex MD5 digests and signed request parameter maps.
 */
package com.miririo.mod_base.utils

import java.security.MessageDigest

object MD5Util {
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /**
     * Adds a timestamp (seconds) and a sign, the MD5 of the parameters sorted by key as
     * "k1=v1&k2=v2...", to a copy of [params].
     */
    fun sign(params: HashMap<String, Any>?): HashMap<String, Any> {
        // Works on a copy, so the caller's map is left unchanged.
        val signed = HashMap<String, Any>(params ?: emptyMap())
        signed["timestamp"] = System.currentTimeMillis() / 1000
        // Keys sort alphabetically, and sign covers timestamp but not itself; e.g. {b=2, a=1}
        // hashes a=1&b=2&timestamp=<seconds>.
        signed["sign"] = md5(signed.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" })
        return signed
    }
}
