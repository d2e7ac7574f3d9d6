package com.miririo.mod_main.utils

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

object ImageScanner {

    private val imageSignatures = mapOf(
        "FFD8FF" to "jpg",
        "89504E47" to "png",
        "47494638" to "gif",
        // RIFF, a 4-byte size, then WEBP: other RIFF files (wav, avi) are no image
        "52494646.{8}57454250" to "webp"
    )

    private val supportedExtensions = listOf("jpg", "jpeg", "png", "gif", "webp")

    private val Byte.toHex: String
        get() = "%02X".format(this)

    data class ImageFile(
        val file: File,
        val type: String
    )

    fun detectImageType(file: File): String? {
        // Missing paths and directories give null.
        if (!file.exists() || file.isDirectory) return null

        //先检查扩展名
        val extension = file.extension.lowercase(Locale.ROOT)
        // A matching extension is returned without reading the file, so a listed extension is
        // reported even if the content differs, and "jpeg" stays "jpeg".
        if (supportedExtensions.contains(extension)) {
            return extension
        }


        //文件头签名检测; a file that can't be read is no image and does not end the scan
        return try { FileInputStream(file).use { fis ->
            val buffer = ByteArray(12)
            // read may fill fewer than 12 bytes; unfilled slots stay 0, so short files fail the
            // signatures.
            fis.read(buffer)
            // PNG header 89 50 4E 47 0D 0A 1A 0A gives "89504E470D0A1A0A", which starts with
            // "89504E47" and yields "png".
            val hex = buffer.joinToString("") { it.toHex }
            imageSignatures.entries.firstOrNull { (signature, _) ->
                Regex("^$signature").containsMatchIn(hex)
            }?.value
        } } catch (e: IOException) {
            null
        }
    }

    /**
     * Cold flow: every collection rescans from scratch, and files are emitted one at a time as
     * found.
     */
    fun scanImages(rootDirs: List<File>): Flow<ImageFile> = flow {

        suspend fun FlowCollector<ImageFile>.scanDir(dir: File) {
            // listFiles returns null for unreadable directories, which are skipped. Subdirectories
            // are scanned depth-first before later siblings.
            dir.listFiles()?.forEach { file ->
                if (file.isDirectory) {
                    scanDir(file)
                } else {
                    detectImageType(file)?.let { ext ->
                        emit(ImageFile(file, ext))
                    }
                }
            }
        }

        rootDirs.forEach { root ->
            if (root.exists()) {
                scanDir(root)
            }
        }
    }.flowOn(Dispatchers.IO)  // 在IO线程执行

}
