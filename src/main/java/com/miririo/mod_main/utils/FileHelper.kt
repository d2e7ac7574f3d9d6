/*
 * Exports media into shared external-storage folders for camera images, music and documents. It
 * can stamp a watermark on images, then notifies the media scanner so the files show up in the
 * gallery. Copy and save work runs on ThreadUtils IO tasks, and each export reports a single
 * Boolean through its block callback after the task completes. The file also deletes files by
 * plain path or content URI. It stores and reads the tree URI chosen through the Storage Access
 * Framework in SharedPreferences, and decides from the SDK level whether that access is needed.
 */
package com.miririo.mod_main.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.documentfile.provider.DocumentFile
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ThreadUtils
import com.miririo.mod_base.base.app.BaseApplication
import com.miririo.mod_main.R
import com.miririo.mod_main.bean.getFilePath
import java.io.File

object FileHelper {
    /**
     * These paths are built once, when the object is first used, from the external storage root.
     */
    private val cameraDir: String = Constant.getExternalStorageDir().absolutePath + "/DCIM/Camera"
    private val musicDir: String = Constant.getExternalStorageDir().absolutePath + "/Music/数据中心"
    private val documentsDir: String = Constant.getExternalStorageDir().absolutePath + "/Documents/数据中心"


    fun exportFile(
        filePath: String,
        mediaType: MediaEnums.MediaType,
        block: (Boolean) -> Unit
    ) {
        // The target name is whatever follows the last slash. "/a/b/c.mp3" gives "c.mp3", and a
        // path with no slash gives -1 + 1 = 0, which keeps the whole string.
        val slashIndex = filePath.lastIndexOf("/")
        val fileName = filePath.substring(slashIndex + 1)
        // AUDIO goes to the music folder and DOCUMENT to the documents folder. Every other media
        // type lands in the camera folder.
        val file = when (mediaType) {
            MediaEnums.MediaType.AUDIO -> File(musicDir, fileName)
            MediaEnums.MediaType.DOCUMENT -> File(documentsDir, fileName)
            else -> File(cameraDir, fileName)
        }
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Boolean>() {
            override fun doInBackground(): Boolean {
                return FileUtils.copy(filePath.getFilePath(), file.absolutePath)
            }

            override fun onSuccess(result: Boolean?) {
                notifyResult(result!!)
            }

            // The media scanner is told about the file only when the copy succeeded, and block is
            // called in both cases.
            private fun notifyResult(success: Boolean) {
                if (success) {
                    FileUtils.notifySystemToScan(file)
                }
                block(success)
            }
        })
    }

    /**
     * 导出（带水印）
     */
    fun addImageWatermarkAndExport(filePath: String, file: File, block: (Boolean) -> Unit) {
        // The output format follows the source file's extension, so a PNG stays PNG after
        // watermarking.
        val compressFormat = resolveCompressFormat(filePath)
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Boolean>() {
            override fun doInBackground(): Boolean {
                // The watermark drawable is drawn at the top-left corner (0, 0) with alpha 255,
                // which is fully opaque.
                val result = ImageUtils.save(
                    ImageUtils.addImageWatermark(
                        ImageUtils.getBitmap(filePath.getFilePath()),
                        ImageUtils.getBitmap(R.drawable.ic_watermark),
                        0, 0, 255, true
                    ),
                    file,
                    compressFormat
                )
                return result
            }

            override fun onSuccess(result: Boolean?) {
                notifyResult(result!!)
            }

            private fun notifyResult(success: Boolean) {
                if (success) {
                    FileUtils.notifySystemToScan(file)
                }
                block(success)
            }
        })
    }

    /**
     * 导出图片到 DCIM 相册目录
     */
    fun exportImage(imagePath: String, watermark: Boolean = true, block: (Boolean) -> Unit) {
        val slashIndex = imagePath.lastIndexOf("/")
        val fileName = imagePath.substring(slashIndex + 1)
        val file = File(cameraDir, fileName)
        // If a file with the same name is already in the camera folder, it is rescanned and
        // reported as success without copying, even if its content differs.
        if (file.exists()) {
            FileUtils.notifySystemToScan(file)
            block(true)
            return
        }
        if (watermark) {
            addImageWatermarkAndExport(imagePath, file, block)
        } else {
            copyImageExport(imagePath, file, block)
        }
    }

    /**
     * 复制文件
     */
    fun exportFiles(
        fileList: List<String>,
        mediaType: MediaEnums.MediaType,
        block: (Boolean) -> Unit
    ) {
        // All files are handled in one background task, in list order. Targets that already exist
        // are skipped but still rescanned, and the first exception stops the remaining files and
        // yields false.
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Boolean>() {
            override fun doInBackground(): Boolean {
                try {
                    fileList.forEach { path ->
                        val slashIndex = path.lastIndexOf("/")
                        val fileName = path.substring(slashIndex + 1)
                        val file = when (mediaType) {
                            MediaEnums.MediaType.AUDIO -> File(musicDir, fileName)
                            MediaEnums.MediaType.DOCUMENT -> File(documentsDir, fileName)
                            else -> File(cameraDir, fileName)
                        }
                        if (!file.exists()) {
                            FileUtils.copy(path.getFilePath(), file.absolutePath)
                        }
                        FileUtils.notifySystemToScan(file)
                    }
                } catch (e: Exception) {
                    return false
                }
                return true
            }

            override fun onSuccess(result: Boolean?) {
                notifyResult(result!!)
            }

            private fun notifyResult(success: Boolean) {
                block(success)
            }

        })
    }


    /**
     * 导出图片到 DCIM 相册目录集合
     */
    fun exportImageList(imgList: List<String>, watermark: Boolean = true, block: (Boolean) -> Unit) {
        if (watermark) {
            ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Boolean>() {
                override fun doInBackground(): Boolean {
                    // The watermark bitmap is decoded once and reused for every image in the list.
                    val watermark = ImageUtils.getBitmap(R.drawable.ic_watermark)
                    try {
                        imgList.forEachIndexed { index, path ->
                            val slashIndex = path.lastIndexOf("/")
                            val fileName = path.substring(slashIndex + 1)
                            val file = File(cameraDir, fileName)
                            if (!file.exists()) {
                                val compressFormat = resolveCompressFormat(path)
                                val bitmap = ImageUtils.getBitmap(path.getFilePath())
                                // Images that fail to decode, or that have no config, are skipped
                                // without failing the batch. Their target is still passed to the
                                // scanner below.
                                if (bitmap != null && bitmap.config != null) {
                                    ImageUtils.save(
                                        ImageUtils.addImageWatermark(bitmap, watermark, 0, 0, 255, true),
                                        file,
                                        compressFormat
                                    )
                                    if (index == imgList.size - 1) {
                                    }
                                }
                            }
                            FileUtils.notifySystemToScan(file)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return false
                    }
                    return true
                }

                override fun onSuccess(result: Boolean?) {
                    notifyResult(result!!)
                }

                private fun notifyResult(success: Boolean) {
                    block(success)
                }
            })
        } else {
            // This branch has no catch and returns true once the loop finishes.
            ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Boolean>() {
                override fun doInBackground(): Boolean {
                    imgList.forEach { path ->
                        val slashIndex = path.lastIndexOf("/")
                        val fileName = path.substring(slashIndex + 1)
                        val file = File(cameraDir, fileName)
                        if (!file.exists()) {
                            FileUtils.copy(path.getFilePath(), file.absolutePath)
                        }
                        FileUtils.notifySystemToScan(file)
                    }
                    return true
                }

                override fun onSuccess(result: Boolean?) {
                    notifyResult(result!!)
                }

                private fun notifyResult(success: Boolean) {
                    block(success)
                }
            })
        }
    }


    /**
     * 复制图片
     */
    fun copyImageExport(filePath: String, file: File, block: (Boolean) -> Unit) {
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<Boolean>() {
            override fun doInBackground(): Boolean {
                return FileUtils.copy(filePath.getFilePath(), file.absolutePath)
            }

            override fun onSuccess(result: Boolean?) {
                notifyResult(result!!)
            }

            private fun notifyResult(success: Boolean) {
                if (success) {
                    FileUtils.notifySystemToScan(file)
                }
                block(success)
            }
        })
    }

    /**
     * 删除文件
     */
    fun deleteFile(filePath: String?): Boolean {
        if (TextUtils.isEmpty(filePath)) return false
        return if (filePath!!.startsWith("content://")) {
            val documentFile = DocumentFile.fromSingleUri(
                BaseApplication.getInstance(),
                Uri.parse(filePath)
            )!!
            return documentFile.delete()
        } else {
            FileUtils.delete(filePath)
        }
    }

    /**
     * The extension is lower-cased first, so "IMG.PNG" maps to PNG. From API 30 (R), WEBP_LOSSY is
     * used for webp. Anything unrecognised, such as "a.gif", is saved as JPEG.
     */
    private fun resolveCompressFormat(filePath: String): Bitmap.CompressFormat {
        return when (File(filePath).extension.lowercase()) {
            "png" -> Bitmap.CompressFormat.PNG
            "webp" -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                Bitmap.CompressFormat.WEBP_LOSSY else Bitmap.CompressFormat.WEBP

            else -> Bitmap.CompressFormat.JPEG
        }
    }


    /**
     * 保存 Data 根节点的 Uri 路径
     */
    fun saveDataUri(path: String) {
        // This is written under the same preference file and key that getDataUri reads. apply
        // commits the change in the background.
        BaseApplication.getInstance()
            .getSharedPreferences("SAF_PREF", Context.MODE_PRIVATE)
            .edit()
            .putString("ANDROID_DATA_URI", path)
            .apply()
    }

    /**
     * 有没有授权 Data 根节点得 Uri 权限
     */
    fun hasDataUri(): Boolean {
        // This checks only that a non-empty string is stored, not that the permission is still
        // held.
        return !TextUtils.isEmpty(getDataUri())
    }

    /**
     * 获取 Data 根节点得 Uri 权限
     */
    fun getDataUri(): String? {
        return BaseApplication.getInstance()
            .getSharedPreferences("SAF_PREF", Context.MODE_PRIVATE)
            .getString("ANDROID_DATA_URI", null)
    }

    /**
     * 是否是鸿蒙系统
     */
    fun isOhos(): Boolean {
        return try {
            // Presence of this class is the only test. Catching Throwable also covers linkage
            // errors, not just ClassNotFoundException.
            Class.forName("ohos.system.version.SystemVersion")
            true
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * 是否需要获取 Android 根目录权限
     */
    fun needsSafAccess(): Boolean {
        val sdkInt = Build.VERSION.SDK_INT
        // This is true only for API 30 to 32, and only when the class probe fails. For example,
        // API 33 gives false.
        return sdkInt >= 30 && sdkInt < 33 && !isOhos()
    }

}
