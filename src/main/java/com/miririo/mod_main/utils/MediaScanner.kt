/*
 * Walks external storage, or a fixed list of subfolders chosen by Source, to find files of one
 * MediaType, and streams each hit as a Progress through a Flow. Images, videos and audio match by
 * the MIME type guessed from the extension, and documents match a fixed extension list. Any path
 * containing an excluded keyword is skipped. Folders under Android/data are read as SAF
 * DocumentFile trees when FileHelper's checks pass, and all other folders through java.io.File.
 * scan counts every match first and then collects, while scanSingle counts in the background and
 * starts collecting after a half-second delay; both share one cancelled flag, which each scan
 * clears when it starts.
 */
package com.miririo.mod_main.utils

import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import com.blankj.utilcode.util.FileUtils
import com.miririo.mod_base.base.app.BaseApplication
import com.miririo.mod_main.bean.MediaFileBean
import com.miririo.mod_main.utils.MediaEnums.MediaType
import com.miririo.mod_main.utils.MediaEnums.Source
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext

object MediaScanner {
    /**
     * One update per matched file. scanned is the 1-based count of hits so far and current is the
     * hit. total is the count known when the update was sent: 0 with a null current when scan
     * finds nothing, and in scanSingle -1 until the estimate has counted a file.
     */
    data class Progress(
        val scanned: Int,
        val total: Int,
        val current: MediaFileBean?,
        val type: MediaType,
        val source: Source
    )

    /**
     * 扫描根目录
     */
    val allRoots by lazy { defaultStorageRoots() }

    /**
     * 微信分支
     */
    val wechatRoots by lazy { defaultWechatDirs() }
    
    /**
     * QQ 分支
     */
    val qqRoots by lazy { defaultQqDirs() }
    
    /**
     * 钉钉分支
     */
    val dingtalkRoots by lazy { defaultDingtalkDirs() }
    
    /**
     * 相册分支
     */
    val albumRoots by lazy { defaultAlbumDirs() }
    
    /**
     * Stop flag read by every traversal. Both scans clear it when they start, so a cancel issued
     * before a scan begins has no effect on that scan.
     */
    private val cancelled = AtomicBoolean(false)

    /**
     * 默认微信目录
     */
    private fun defaultWechatDirs(): List<File> {
        // File(base, child) resolves the leading slash as a subpath of base, so each entry is a
        // folder under the external storage root; folders that don't exist are dropped later by
        // the exists checks.
        val base = Constant.getExternalStorageDir().absolutePath
        return listOf(
            File(base, "/Pictures/WeiXin"),
            File(base, "/Download/WeiXin"),
            File(base, "/Tencent/micromsg"),
            File(base, "/Android/data/com.tencent.mm")
        )
    }
    
    /**
     * 默认QQ目录
     */
    private fun defaultQqDirs(): List<File> {
        val base = Constant.getExternalStorageDir().absolutePath
        return listOf(
            File(base, "/Pictures/QQ"),
            File(base, "/Pictures/QQImages"),
            File(base, "/Download/QQImages"),
            File(base, "/Tencent/MobileQQ"),
            File(base, "/Tencent/QQ_Images"),
            File(base, "/Tencent/QQImages"),
            File(base, "/Movies/QQ"),
            File(base, "/Android/data/com.tencent.mobileqq"),
            File(base, "/Android/data/com.tencent.tim")
        )
    }
    
    /**
     * 默认钉钉目录
     */
    private fun defaultDingtalkDirs(): List<File> {
        val base = Constant.getExternalStorageDir().absolutePath
        return listOf(
            File(base, "/DingTalk"),
            File(base, "/Android/data/com.alibaba.android.rimet")
        )
    }
    
    /**
     * 默认相册目录
     */
    private fun defaultAlbumDirs(): List<File> {
        val base = Constant.getExternalStorageDir().absolutePath
        return listOf(
            File(base, "/DCIM")
        )
    }

    /**
     * 路径中包含这些关键字时跳过
     */
    private val excludedKeywords by lazy { defaultExcludedKeywords() }

    private fun defaultStorageRoots(): List<File> {
        return listOf(Constant.getExternalStorageDir())
    }

    private fun defaultExcludedKeywords(): List<String> {
        // isExcludedPath lowercases the path before testing, and these keywords are already
        // lowercase, so a hit anywhere in a path, in any case, prunes that whole subtree.
        return listOf(".gs", "qcircle", "com.xiyuan.safe")
    }

    /**
     * 取消扫描
     */
    fun cancel() {
        // Only raises the flag. Running walks notice it at their next per-entry check, so a file
        // already being reported still finishes.
        cancelled.set(true)
    }

    /**
     * 合并扫描、两次遍历
     */
    fun scan(type: MediaType, source: Source = Source.ALL): Flow<Progress> {
        return channelFlow {
            // Both passes run their directory I/O on the IO dispatcher inside the channelFlow's
            // producer scope.
            withContext(Dispatchers.IO) {
                cancelled.set(false)
                
                // 根据来源选择扫描目录
                val roots = when (source) {
                    Source.ALL -> allRoots
                    Source.WECHAT -> wechatRoots
                    Source.QQ -> qqRoots
                    Source.DINGDING -> dingtalkRoots
                    Source.ALBUM -> albumRoots
                }
                
                // 第一次遍历
                var total = 0
                for (r in roots) {
                    // The first pass reads every root through java.io.File only and does not check
                    // cancelled, so a cancel during counting takes effect only in the second pass.
                    total += countMediaFiles(r, type)
                }

                if (total == 0) {
                    // With nothing counted, one zero Progress with no current file is emitted; the
                    // second pass still runs afterwards.
                    trySend(Progress(0, 0, null, type, source))
                }
                
                // 第二次遍历
                var scanned = 0
                for (r in roots) {
                    collectFileMedia(r, type) { bean ->
                        val count = ++scanned
                        // send suspends and this callback does not, so each update goes out from
                        // its own child coroutine on the IO dispatcher; collectors should not rely
                        // on counts arriving in ascending order.
                        launch { 
                            send(Progress(count, total, bean, type, source)) 
                        }
                        // Returning from the lambda ends only this callback; the walk stops at
                        // collectFileMedia's own cancelled check.
                        if (cancelled.get()) return@collectFileMedia
                    }
                }
            }
        }
    }

    /**
     * 遍历文件
     */
    private fun traverseFiles(root: File, type: MediaType, counter: (Int) -> Unit) {
        // Iterative depth-first walk over an explicit stack that reports 1 through counter per
        // matching file and stops once cancelled is seen between entries.
        if (!root.exists()) return
        if (isExcludedPath(root.absolutePath)) return
        if (cancelled.get()) return

        val stack: ArrayDeque<File> = ArrayDeque()
        stack.add(root)
        while (stack.isNotEmpty() && !cancelled.get()) {
            val cur = stack.removeLast()
            // listFiles gives null for unreadable folders, which are skipped instead of ending the
            // walk.
            val children = cur.listFiles() ?: continue
            for (child in children) {
                if (cancelled.get()) break
                if (child.isDirectory) {
                    // Exclusion is tested before pushing, so an excluded folder is never listed.
                    if (!isExcludedPath(child.absolutePath)) stack.add(child)
                } else if (child.isFile) {
                    if (isMediaFile(child, type)) {
                        counter(1)
                    }
                }
            }
        }
    }

    /**
     * 遍历 DocumentFile
     */
    private fun traverseDocumentFiles(root: DocumentFile, type: MediaType, counter: (Int) -> Unit) {
        // The same stack walk over a SAF tree. Exclusion is tested against the URI string instead
        // of a file path, and files are matched by the extension of their display name.
        if (!root.exists()) return
        if (isExcludedPath(root.uri.toString())) return
        if (cancelled.get()) return

        val stack: ArrayDeque<DocumentFile> = ArrayDeque()
        stack.add(root)
        while (stack.isNotEmpty() && !cancelled.get()) {
            val children = stack.removeLast().listFiles()
            for (child in children) {
                // A cancel here returns from the whole method, not just the inner loop.
                if (cancelled.get()) return
                if (child.isDirectory) {
                    if (!isExcludedPath(child.uri.toString())) stack.add(child)
                } else if (child.isFile) {
                    // Example: a file named "IMG.JPG" yields "jpg", which MimeTypeMap maps to an
                    // image/ type, so it counts for IMAGE.
                    val extension = child.name?.substringAfterLast('.', "")?.lowercase() ?: ""
                    val mimeType = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                    val matched = when (type) {
                        MediaType.IMAGE -> mimeType?.startsWith("image/") == true
                        MediaType.VIDEO -> mimeType?.startsWith("video/") == true
                        MediaType.AUDIO -> mimeType?.startsWith("audio/") == true
                        MediaType.DOCUMENT -> extension in listOf("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt")
                    }

                    if (matched) {
                        counter(1)
                    }
                }
            }
        }
    }

    /**
     * Example: a path containing "QCircle" lowercases to contain "qcircle" and is excluded.
     */
    private fun isExcludedPath(path: String): Boolean {
        val lower = path.lowercase()
        return excludedKeywords.any { lower.contains(it) }
    }


    /**
     * 合并扫描、两次遍历
     */
    fun scanSingle(type: MediaType, source: Source = Source.ALL): Flow<Progress> = channelFlow {
        // The estimate and the collection run as two concurrent IO coroutines in the producer
        // scope; the flow completes only after both finish.
        cancelled.set(false)

        // 合并扫描(采样)
        val roots = when (source) {
            Source.ALL -> allRoots
            Source.WECHAT -> wechatRoots
            Source.QQ -> qqRoots
            Source.DINGDING -> dingtalkRoots
            Source.ALBUM -> albumRoots
        }

        // A value of -1 means no match has been counted yet. The first hit moves it to 0 with
        // compareAndSet before adding, so three hits take it from -1 to 1, 2, 3.
        val totalEstimate = AtomicInteger(-1)

        // 估算总数
        launch(Dispatchers.IO) {
            try {
                // At most four roots are walked at once; the release in finally frees the permit
                // even if a walk throws.
                val sem = Semaphore(4) // 4个并发
                val jobs = roots.map { child ->
                    launch(Dispatchers.IO) {
                        sem.acquire()
                        try {
                            // 权限
                            if (FileHelper.needsSafAccess() && FileHelper.hasDataUri() && child.absolutePath.contains("Android/data")) {
                                // Android/data
                                val documentFile = DocumentFile.fromTreeUri(BaseApplication.getInstance(), Uri.parse(buildTreeUri(child.absolutePath)))
                                // fromTreeUri may return null, in which case this root adds
                                // nothing to the estimate.
                                if (documentFile != null) {
                                    traverseDocumentFiles(documentFile, type) { add ->
                                        totalEstimate.compareAndSet(-1, 0)
                                        totalEstimate.addAndGet(add)
                                    }
                                }
                            } else {
                                // 遍历
                                traverseFiles(child, type) { add ->
                                    totalEstimate.compareAndSet(-1, 0)
                                    totalEstimate.addAndGet(add)
                                }
                            }
                        } finally {
                            sem.release()
                        }
                    }
                }

                jobs.joinAll()
                totalEstimate.get()
            } catch (_: Throwable) {
            }
        }

        // 延迟
        delay(500)

        // 收集扫描
        launch(Dispatchers.IO) {
            // Starts after the 500 ms delay, so the estimate has had that long to grow. Each
            // Progress carries whatever the estimate is at that moment, which can be -1, still
            // rising, or below the count.
            var scanned = 0
            for (child in roots) {
                collectFileMedia(child, type) { bean ->
                    if (cancelled.get()) return@collectFileMedia
                    // Example: if the estimate has reached 40 when the fifth hit is found,
                    // Progress(5, 40, bean) is sent.
                    val count = ++scanned
                    val est = totalEstimate.get()
                    launch { send(Progress(count, est, bean, type, source)) }
                }
                // Checked after each root, so no further root is opened once cancelled.
                if (cancelled.get()) break
            }
        }
    }

    /**
     * 扫描文件
     */
    private fun collectFileMedia(root: File, type: MediaType, onFound: (MediaFileBean) -> Unit) {
        // Recursive walk that builds a MediaFileBean for each match and hands it to onFound on the
        // calling thread, in directory listing order.
        if (!root.exists()) return
        val rootPath = root.absolutePath
        if (isExcludedPath(rootPath)) return

        // 权限
        if (FileHelper.needsSafAccess() && FileHelper.hasDataUri() && rootPath.contains("Android/data")) {
            // When FileHelper's checks pass, a root under Android/data is read only through its
            // SAF tree and the method returns without using java.io.File; a null tree yields no
            // results.
            val documentFile = DocumentFile.fromTreeUri(BaseApplication.getInstance(), Uri.parse(buildTreeUri(rootPath)))
            if (documentFile != null) {
                documentFile.listFiles().forEach { collectDocumentMedia(it, type, onFound) }
            }
            return
        }

        val children = root.listFiles() ?: return
        for (child in children) {
            // A cancel ends only this level. Each parent frame then sees the flag at its next
            // child and returns too.
            if (cancelled.get()) return
            if (child.isDirectory) {
                collectFileMedia(child, type, onFound)
            } else if (child.isFile) {
                if (isMediaFile(child, type)) {
                    // fileCreateTime is filled with the file's last-modified time.
                    onFound(
                        MediaFileBean(
                            fileName = FileUtils.getFileName(child),
                            filePath = child.absolutePath,
                            fileSize = FileUtils.getLength(child),
                            fileCreateTime = FileUtils.getFileLastModified(child),
                            mediaType = type
                        )
                    )
                }
            }
        }
    }

    /**
     * SAF counterpart of collectFileMedia. filePath holds the document URI string, not a file
     * system path, and a missing name becomes an empty fileName.
     */
    private fun collectDocumentMedia(root: DocumentFile, type: MediaType, onFound: (MediaFileBean) -> Unit) {
        if (!root.exists()) return
        if (isExcludedPath(root.uri.toString())) return
        if (cancelled.get()) return
        // return@forEach skips only the current child, so after a cancel the remaining children
        // are still iterated but ignored.
        root.listFiles().forEach { child ->
            if (cancelled.get()) return@forEach
            if (child.isDirectory) {
                collectDocumentMedia(child, type, onFound)
            } else if (child.isFile) {
                val extension = child.name?.substringAfterLast('.', "")?.lowercase() ?: ""
                val mimeType = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                val matched = when (type) {
                    MediaType.IMAGE -> mimeType?.startsWith("image/") == true
                    MediaType.VIDEO -> mimeType?.startsWith("video/") == true
                    MediaType.AUDIO -> mimeType?.startsWith("audio/") == true
                    MediaType.DOCUMENT -> extension in listOf("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt")
                }
                if (matched) {
                    onFound(
                        MediaFileBean(
                            fileName = child.name ?: "",
                            filePath = child.uri.toString(),
                            fileSize = child.length(),
                            fileCreateTime = child.lastModified(),
                            mediaType = type
                        )
                    )
                }
            }
        }
    }

    /**
     * Example: "clip.MP4" gives "mp4", which maps to a video/ type, so it matches VIDEO only;
     * document names are matched against the fixed list without MimeTypeMap.
     */
    private fun isMediaFile(file: File, type: MediaType): Boolean {
        val extension = file.extension.lowercase()
        val mimeType = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        return when (type) {
            MediaType.IMAGE -> mimeType?.startsWith("image/") == true
            MediaType.VIDEO -> mimeType?.startsWith("video/") == true
            MediaType.AUDIO -> mimeType?.startsWith("audio/") == true
            MediaType.DOCUMENT -> extension in listOf("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt")
        }
    }

    /**
     * 统计文件媒体数量
     */
    private fun countMediaFiles(root: File, type: MediaType): Int {
        // Only the root ever sits on the stack; subfolders are counted by recursion and their
        // totals added. This count never checks cancelled.
        var total = 0
        if (!root.exists()) return total
        if (isExcludedPath(root.absolutePath)) return total

        val stack: ArrayDeque<File> = ArrayDeque()
        stack.add(root)
        while (stack.isNotEmpty()) {
            val cur = stack.removeLast()
            val children = cur.listFiles() ?: continue
            for (child in children) {
                if (child.isDirectory) {
                    total += countMediaFiles(child, type)
                } else if (child.isFile) {
                    if (isMediaFile(child, type)) {
                        total ++
                    }
                }
            }
        }
        return total
    }

    /**
     * 统计媒体数量，Android/data 目录使用 SAF 访问
     */
    fun countMediaFilesScoped(root: File, type: MediaType): Int {
        // A public count that sends any path containing "/android/data", in any case, through SAF
        // without consulting FileHelper. An Exception at this level returns 0, and partial counts
        // for this folder are dropped.
        var total = 0
        if (!root.exists()) return total
        if (isExcludedPath(root.absolutePath)) return total

        // 权限
        try {
            if (root.absolutePath.lowercase().contains("/android/data")) {
                // Android/data
                val treeUri = buildTreeUri(root.absolutePath)
                val documentFile = DocumentFile.fromTreeUri(BaseApplication.getInstance(), Uri.parse(treeUri))
                total += countDocumentMedia(documentFile, type)
                return total
            }

            val children = root.listFiles()
            if (children != null) {
                var count = 0
                for (child in children) {
                    if (child.isDirectory) {
                        // 打开目录统计
                        count += countMediaFilesScoped(child, type)
                    } else if (child.isFile) {
                        // 匹配文件
                        if (isMediaFile(child, type)) {
                            count ++
                        }
                    }
                }
                total = count
            }
        } catch (e: Exception) {
        }
        return total
    }

    /**
     * 将路径转换为 SAF 树 URI
     */
    private fun buildTreeUri(absolutePath: String): String {
        // Example: "/storage/emulated/0/Android/data/x/" loses its trailing slash and prefix, and
        // Uri.encode turns "Android/data/x" into "Android%2Fdata%2Fx", giving a tree URI ending
        // "primary%3AAndroid%2Fdata%2Fx".
        var path = absolutePath
        
        if (path.endsWith("/")) {
            path = path.substring(0, path.length - 1)
        }
        
        // Only the "/storage/emulated/0/" prefix is removed; any other path is encoded whole after
        // "primary%3A".
        val documentId = "primary%3A" + Uri.encode(path.replace("/storage/emulated/0/", ""))
        return "content://com.android.externalstorage.documents/tree/$documentId"
    }

    /**
     * DocumentFile 媒体统计
     */
    private fun countDocumentMedia(root: DocumentFile?, type: MediaType): Int {
        // Takes a nullable root so the result of fromTreeUri can be passed straight in; a null or
        // missing tree counts 0.
        var total = 0
        if (root == null || !root.exists()) return total
        if (isExcludedPath(root.uri.toString())) return total

        val children = root.listFiles()
        // Recurses per subfolder with no cancelled check, so it always walks the whole tree.
        for (child in children) {
            if (child.isDirectory) {
                total += countDocumentMedia(child, type)
            } else if (child.isFile) {
                // 扩展名匹配
                val extension = child.name?.substringAfterLast('.', "")?.lowercase() ?: ""
                val mimeType = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                val matched = when (type) {
                    MediaType.IMAGE -> mimeType?.startsWith("image/") == true
                    MediaType.VIDEO -> mimeType?.startsWith("video/") == true
                    MediaType.AUDIO -> mimeType?.startsWith("audio/") == true
                    MediaType.DOCUMENT -> extension in listOf("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt")
                }
                
                if (matched) {
                    total ++
                }
            }
        }
        return total
    }
}
