/*
 * Copies the content behind a URI into the app's private files directory, or a subfolder of it,
 * and returns the resulting File. Any failure, whether a missing document, a null stream or an
 * exception, ends in null rather than an error. copyStream does the byte transfer and rethrows I/O
 * errors, so the caller can remove a partial file first.
 */
package com.miririo.mod_main.utils

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import com.miririo.mod_base.base.app.BaseApplication
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object FileCopyUtils {
    fun copyUriToFile(
        context: Context = BaseApplication.getInstance(),
        uri: Uri,
        subDir: String? = null
    ): File? {
        return try {
            val documentFile = DocumentFile.fromSingleUri(context, uri)
            if (documentFile == null || !documentFile.exists()) {
                uri.toString()
                null
            } else {
                // Only the last path segment of the display name is kept, and empty, ".", or ".."
                // fall back to "unknown_file". For example, "a/b/photo.jpg" becomes "photo.jpg".
                val fileName = File(documentFile.name ?: "unknown_file").name
                    .takeUnless { it.isEmpty() || it == "." || it == ".." } ?: "unknown_file"
                val targetDir = if (!subDir.isNullOrEmpty()) {
                    File(context.filesDir, subDir).also { dir ->
                        if (!dir.exists()) dir.mkdirs()
                    }
                } else {
                    context.filesDir
                }
                val targetFile = File(targetDir, fileName)
                // The match is by name only, so a different URI whose display name is already
                // present returns the earlier copy untouched.
                if (targetFile.exists()) {
                    targetFile // 文件已存在，直接返回
                } else {
                    // openInputStream can return null, which leads to the null result in the run
                    // block below.
                    context.contentResolver.openInputStream(uri)?.use { inputStream ->
                        targetFile.outputStream().use { outputStream ->
                            // A copy cut short is removed, so it is not returned later as complete.
                            try { copyStream(inputStream, outputStream) } catch (e: IOException) { targetFile.delete(); throw e }
                            targetFile
                        }
                    } ?: run {
                        uri.toString()
                        null
                    }
                }
            }
        } catch (e: Exception) {
            // This also catches the IOException rethrown after a partial copy, so callers only
            // ever see null on failure.
            uri.toString()
            null
        }
    }

    @Throws(IOException::class)
    fun copyStream(inputStream: InputStream, outputStream: OutputStream) {
        // The stream is read in 8 KB chunks until read returns -1. Only bytesRead bytes are
        // written because the last chunk is usually short: 20000 bytes go out as 8192, 8192 and
        // 3616.
        val buffer = ByteArray(8192) // 8KB 缓冲区
        var bytesRead: Int
        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
            outputStream.write(buffer, 0, bytesRead)
        }
        // The data is flushed here, but closing both streams is left to the caller.
        outputStream.flush()
    }


}
