/*
 * Resolves a uri to a file path by trying the file scheme, then MediaStore's DATA column, then the
 * uri text.
 */
package com.miririo.mod_base.utils

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

object UriUtils {
    /** The file path behind a file:// or content:// uri, or the uri text when it has none. */
    fun getPath(context: Context, uri: Uri?): String? {
        uri ?: return null
        if (uri.scheme == "file") return uri.path
        // A provider that rejects the query or lacks the column is ignored, and the method falls
        // back to uri.toString().
        runCatching {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                if (it.moveToFirst() && !it.isNull(0)) return it.getString(0)
            }
        }
        return uri.toString()
    }
}
