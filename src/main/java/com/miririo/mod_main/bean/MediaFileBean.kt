package com.miririo.mod_main.bean

import android.net.Uri
import com.miririo.mod_base.base.app.BaseApplication
import com.miririo.mod_main.utils.FileCopyUtils
import com.miririo.mod_main.utils.MediaEnums
import java.io.Serializable

data class MediaFileBean(
    var fileName: String,
    var filePath: String,
    var fileSize: Long,
    var fileCreateTime: Long,
    var mediaType: MediaEnums.MediaType,
    var isSelect: Boolean = false
) : Serializable

fun MediaFileBean.getFilePath(): String? {
    return if (filePath.startsWith("content://")) {
        val uri = Uri.parse(filePath)
        FileCopyUtils.copyUriToFile(BaseApplication.getInstance(), uri)?.absolutePath
    } else {
        filePath
    }
}

/**
 * Same rule as the MediaFileBean version, applied to a bare path string.
 */
fun String.getFilePath(): String? {
    return if (this.startsWith("content://")) {
        val uri = Uri.parse(this)
        FileCopyUtils.copyUriToFile(BaseApplication.getInstance(), uri)?.absolutePath
    } else {
        this
    }
}
