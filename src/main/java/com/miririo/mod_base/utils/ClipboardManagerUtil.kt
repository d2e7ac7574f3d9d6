/*
 * Reads and writes the system clipboard through the application context, fetching the
 * ClipboardManager again on each call.
 */
package com.miririo.mod_base.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.miririo.mod_base.base.app.BaseApplication

object ClipboardManagerUtil {
    // 获取剪贴板内容的方法
    fun getPrimaryClip(): ClipData? {
        val clipboard = BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Returns null when the clipboard holds nothing.
        return clipboard.getPrimaryClip()
    }

    fun copyToClipboard(content: String) {
        val clipboard = BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The new plain-text clip replaces whatever the clipboard held before.
        val clip = ClipData.newPlainText("Label", content)
        clipboard.setPrimaryClip(clip)
    }
}
