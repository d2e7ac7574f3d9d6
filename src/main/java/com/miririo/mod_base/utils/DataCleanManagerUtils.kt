/*
 * Measures and empties the internal and external cache folders together; both operations use the
 * same folder list.
 */
package com.miririo.mod_base.utils

import android.content.Context
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils

/** The app's caches: the internal cache folder and, when present, the external one. */
object DataCleanManagerUtils {
    /**
     * listOfNotNull drops externalCacheDir when it returns null because external storage is
     * unavailable.
     */
    private fun cacheDirs(context: Context) = listOfNotNull(context.cacheDir, context.externalCacheDir)

    /** Their total size as text, e.g. "1.500MB". */
    fun getTotalCacheSize(context: Context): String =
        ConvertUtils.byte2FitMemorySize(cacheDirs(context).sumOf { FileUtils.getLength(it) }, 2)

    fun clearAllCache(context: Context) = cacheDirs(context).forEach { FileUtils.deleteAllInDir(it) }
}
