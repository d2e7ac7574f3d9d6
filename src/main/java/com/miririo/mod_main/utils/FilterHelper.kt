/*
 * Builds the option lists shown in the document, image, audio and video filter panels and applies
 * a user's choices to a scanned list of MediaFileBean. Each filterX function takes a
 * FilterContentBean that holds one sort, source, size and time bean plus a list of extra beans,
 * and it runs them in a fixed order: sort, then source, size, time and the extra filters. Each
 * step narrows the list left by the one before and keeps its order. Source checks compare file
 * paths against the root directories in MediaScanner, read at the moment of each call. Option
 * getters build fresh lists on every read, and the time options capture the clock when they are
 * read.
 */
package com.miririo.mod_main.utils

import com.miririo.lib_core.utils.TimeUtils
import com.miririo.mod_main.bean.FilterBean
import com.miririo.mod_main.bean.FilterContentBean
import com.miririo.mod_main.bean.MediaFileBean
import java.util.Calendar

/**
 * Holds no stored state of its own: every getter builds new FilterBean objects on each access, so
 * selection flags changed on one copy do not carry over to the next read.
 */
object FilterHelper {

    // =================  文档页 =================

    val documentFormats: List<FilterBean>
        get() = listOf(
            FilterBean(Constant.docWordId(), "Word", false),
            FilterBean(Constant.docExcelId(), "Excel", false),
            FilterBean(Constant.pptId(), "PPT", false),
            FilterBean(Constant.pdfId(), "PDF", false),
            FilterBean(Constant.txtId(), "TXT", false)
        )


    /**
     * Lowercases first and checks the suffix with its dot, so "Report.DOCX" counts as Word and
     * "notes.docxbak" does not.
     */
    fun isDocPath(path: String) = path.lowercase().let {
        it.endsWith(".doc") || it.endsWith(".docx")
    }

    fun isExcelPath(path: String) = path.lowercase().let {
        it.endsWith(".xls") || it.endsWith(".xlsx")
    }

    fun isPptPath(path: String) = path.lowercase().let {
        it.endsWith(".ppt") || it.endsWith(".pptx")
    }

    //Word
    fun isDocFile(it: MediaFileBean): Boolean {
        // These wrappers take the whole bean, so they can be passed as (MediaFileBean) -> Boolean
        // references into filterDocument's list of format predicates.
        return isDocPath(it.filePath)
    }
    //Excel
    fun isExcelFile(it: MediaFileBean): Boolean {
        return isExcelPath(it.filePath)
    }
    //PPT
    fun isPptFile(it: MediaFileBean): Boolean {
        return isPptPath(it.filePath)
    }

    fun isPdfFile(it: MediaFileBean): Boolean {
        // Unlike the Word, Excel and PPT checks, this suffix is tested without a leading dot, as
        // is the TXT check below.
        return it.filePath.lowercase().endsWith("pdf")
    }

    fun isTxtFile(it: MediaFileBean): Boolean {
        return it.filePath.lowercase().endsWith("txt")
    }


    /**
     * Bounds are in bytes: 10 * 1024 = 10,240, 500 * 1024 = 512,000, 1024 * 1024 = 1,048,576 and
     * 100 * 1024 * 1024 = 104,857,600. Neighbouring buckets share a bound, and the size branches
     * keep min <= size < max, so a file of exactly 10,240 bytes belongs only to the second bucket.
     * The "all" entry carries no bounds and starts selected.
     */
    val documentSizeFilters: List<FilterBean>
        get() = listOf(
            FilterBean(Constant.sizeAllId(), "全部", true),
            FilterBean(
                Constant.docSizeBelow10KbId(), "10kb以下",
                false, 0, 10 * 1024L
            ),
            FilterBean(
                Constant.docSize10KbTo500KbId(), "10KB~500KB",
                false, 10 * 1024L, 500 * 1024L
            ),
            FilterBean(
                Constant.docSize500KbTo1MId(), "500KB~1M",
                false, 500 * 1024L, 1024 * 1024L
            ),
            FilterBean(
                Constant.docSize1MTo100MId(), "1M~100M",
                false, 1024 * 1024L, 100 * 1024 * 1024L
            ),
            FilterBean(
                Constant.docSize100MAboveId(), "100M以上",
                false, 100 * 1024 * 1024L, Int.MAX_VALUE.toLong()
            )
        )

    /**
     * The "all" id matches no branch in filterDocument's source step, so choosing it lets every
     * file through that step.
     */
    val documentSourceFilters: List<FilterBean>
        get() = listOf(
            FilterBean(Constant.sourceAllId(), "全部", true),
            FilterBean(Constant.sourceWechatId(), "微信", false),
            FilterBean(Constant.sourceQqId(), "QQ", false),
            FilterBean(Constant.sourceDingtalkId(), "钉钉", false),
            FilterBean(Constant.sourceOtherId(), "其他", false)
        )

    /**
     * Each step reassigns result. Kotlin's filter keeps element order, so the order chosen by the
     * sort step survives every later step. An id that matches no branch, such as an "all" option
     * or smart sort, leaves the list unchanged at that step.
     */
    fun filterDocument(
        filterContentBean: FilterContentBean,
        originList: List<MediaFileBean>
    ): List<MediaFileBean> {
        // An empty input comes back as the same list instance, not a copy.
        if (originList.isEmpty()) return originList
        var result = originList

        val sortBean = filterContentBean.sortBean
        // Sorting runs before filtering. sortedBy and sortedByDescending are stable, so files with
        // equal times or sizes keep the order they arrived in.
        when (sortBean.id) {
            Constant.newestFirstId() -> result = result.sortedByDescending { it.fileCreateTime }
            Constant.oldestFirstId() -> result = result.sortedBy { it.fileCreateTime }
            Constant.smallestFirstId() -> result = result.sortedBy { it.fileSize }
            Constant.largestFirstId() -> result = result.sortedByDescending { it.fileSize }
        }

        val fromFilterBean = filterContentBean.fromFilterBean
        // Source is decided by path prefix. For example, a file is WeChat when its path string
        // starts with the absolute path of any directory in MediaScanner.wechatRoots.
        when (fromFilterBean.id) {
            Constant.sourceWechatId() -> {
                result = result.filter { bean ->
                    MediaScanner.wechatRoots.any { root -> bean.filePath.startsWith(root.absolutePath) }
                }
            }
            Constant.sourceQqId() -> {
                result = result.filter { bean ->
                    MediaScanner.qqRoots.any { root -> bean.filePath.startsWith(root.absolutePath) }
                }
            }
            Constant.sourceDingtalkId() -> {
                result = result.filter { bean ->
                    MediaScanner.dingtalkRoots.any { root -> bean.filePath.startsWith(root.absolutePath) }
                }
            }
            // "Other" keeps a file only when it fails all three prefix tests, so it is the
            // complement of the union of the WeChat, QQ and Dingtalk roots.
            Constant.sourceOtherId() -> {
                result = result.filter { bean ->
                    !MediaScanner.wechatRoots.any { root -> bean.filePath.startsWith(root.absolutePath) } &&
                    !MediaScanner.qqRoots.any { root -> bean.filePath.startsWith(root.absolutePath) } &&
                    !MediaScanner.dingtalkRoots.any { root -> bean.filePath.startsWith(root.absolutePath) }
                }
            }
        }

        val sizeFilterBean = filterContentBean.sizeFilterBean
        // Bounds are read from the selected bean, not fixed per id, so the bean must carry a
        // non-null maxSize or minSize for the branch it selects, or the !! throws. With the 2M
        // bounds, a file of exactly 2,097,152 bytes fails size < max and is kept only by the
        // bucket that starts at that value.
        when (sizeFilterBean.id) {
            Constant.sizeBelow2MId() -> {
                result = result.filter {
                    it.fileSize < sizeFilterBean.maxSize!!
                }
            }

            Constant.size2To10MId() -> {
                result = result.filter {
                    it.fileSize < sizeFilterBean.maxSize!! && it.fileSize >= sizeFilterBean.minSize!!
                }
            }

            // Only minSize is checked here, so the Int.MAX_VALUE upper bound in the option lists
            // has no effect, and files larger than that still pass.
            Constant.size10MAboveId() -> {
                result = result.filter {
                    it.fileSize >= sizeFilterBean.minSize!!
                }
            }
        }

        val timeFilterBean = filterContentBean.timeFilterBean
        // Week, month, year and custom all share one test that includes both ends. The test runs
        // only when both bounds are non-null, and otherwise the time step is skipped.
        when (timeFilterBean.id) {
            Constant.timeWeekId(), Constant.timeMonthId(),
            Constant.timeYearId(), Constant.timeCustomId() -> {
                if (timeFilterBean.startTime != null && timeFilterBean.endTime != null) {
                    result = result.filter {
                        it.fileCreateTime >= timeFilterBean.startTime!! && it.fileCreateTime <= timeFilterBean.endTime!!
                    }
                }
            }
        }

        val moreFilterBean = filterContentBean.moreFilterBean
        // Each recognised extra id adds one predicate, and a file is kept when any of them
        // matches, so ticking Word and PDF keeps both kinds.
        if (!moreFilterBean.isEmpty()) {
            val selectList = mutableListOf<(MediaFileBean) -> Boolean>()
            moreFilterBean.forEach {
                when (it.id) {
                    Constant.docWordId() -> selectList.add(::isDocFile)
                    Constant.docExcelId() -> selectList.add(::isExcelFile)
                    Constant.pptId() -> selectList.add(::isPptFile)
                    Constant.pdfId() -> selectList.add(::isPdfFile)
                    Constant.txtId() -> selectList.add(::isTxtFile)
                }
            }
            // Because of the isNotEmpty guard, a non-empty moreFilterBean that holds no recognised
            // format id drops every file. An empty moreFilterBean skips this step entirely and
            // keeps all.
            result = result.filter { bean ->
                selectList.isNotEmpty() && selectList.any { it(bean) }
            }
        }

        // toList always makes a new list, so a non-empty input is never handed back as the same
        // instance, even when no step applied.
        return result.toList()
    }



    // =================  图片页 =================

    val imageSourceFilters: List<FilterBean>
        get() = listOf(
            FilterBean(Constant.sourceAllId(), "全部", true),
            FilterBean(Constant.sourceAlbumId(), "相册", false),
            FilterBean(Constant.sourceScreenshotId(), "截图", false),
            FilterBean(Constant.sourceWechatId(), "微信", false),
            FilterBean(Constant.sourceQqId(), "QQ", false),
            FilterBean(Constant.sourceDingtalkId(), "钉钉", false),
            FilterBean(Constant.sourceOtherId(), "其他", false)
        )

    /**
     * The bounds are 2 * 1024 * 1024 = 2,097,152 and 10 * 1024 * 1024 = 10,485,760 bytes. The
     * 10M-and-above entry is tested only against its minimum.
     */
    val imageSizeFilters: List<FilterBean>
        get() = listOf(
            FilterBean(Constant.sizeAllId(), "全部", true),
            FilterBean(
                Constant.sizeBelow2MId(), "2M以下",
                false, 0, 2 * 1024 * 1024L
            ),
            FilterBean(
                Constant.size2To10MId(), "2M到10M",
                false, 2 * 1024 * 1024L, 10 * 1024 * 1024L
            ),
            FilterBean(
                Constant.size10MAboveId(), "10M以上",
                false, 10 * 1024 * 1024L, Int.MAX_VALUE.toLong()
            )
        )

    /**
     * Each of these options removes files. filterImage joins the chosen ones with AND, so ticking
     * more options can only shrink the result.
     */
    val imageMoreFilters: List<FilterBean>
        get() = listOf(
            FilterBean(Constant.skipAlbumDupId(), "过滤相册已有图片", false),
            FilterBean(Constant.skipAdId(), "过滤广告", false),
            FilterBean(Constant.skipEmojiId(), "过滤表情", false),
            FilterBean(Constant.skipIconId(), "过滤图标", false),
            FilterBean(Constant.skipAvatarId(), "过滤头像", false),
            FilterBean(Constant.skipGifId(), "过滤动图", false)
        )


    /**
     * Backs the skip-album-duplicate option. A file is kept only when its path starts with the
     * absolute path of none of MediaScanner.albumRoots, compared as plain strings.
     */
    private fun isOutsideScanDirs(item: MediaFileBean): Boolean {
        val isInScanDir = MediaScanner.albumRoots.any { root ->
            item.filePath.startsWith(root.absolutePath)
        }
        // 不在相册目录下时返回 true
        return !isInScanDir
    }

    // 是否为广告文件
    private fun isNotAdFile(it: MediaFileBean) = !isAdPath(it.filePath)
    /**
     * Keywords are matched as whole words of the lowercased full path, directories included, so
     * "download" or "android" is no "ad". A folder name alone can flag every file inside it.
     */
    fun isAdPath(path: String): Boolean {
        val adKeywords = listOf("ad", "ads", "banner", "sponsor", "promo")
        // For example, "/sdcard/Promo_Pics/a1.jpg" lowercases and splits into "", "sdcard",
        // "promo", "pics", "a" and "jpg". "promo" is a keyword, so the path counts as an ad. The
        // leading slash gives an empty first word, which matches no keyword, and digits act as
        // separators.
        val words = path.lowercase().split(Regex("[^a-z]+"))
        return adKeywords.any {
            words.contains(it)
        }
    }

    // 是否为表情文件
    private fun isNotEmojiFile(it: MediaFileBean) = !isEmojiPath(it.filePath)
    /**
     * Unlike isAdPath, keywords match as substrings anywhere in the lowercased path. A folder
     * named "Surface" therefore flags every file under it through "face", and "poke" alone already
     * covers any path that contains "newpoke".
     */
    fun isEmojiPath(path: String): Boolean {
        val emojiKeywords = listOf("emoji", "emoticon", "face", "sticker", "newpoke", "poke")
        return emojiKeywords.any {
            path.lowercase().contains(it)
        }
    }

    // 是否为图标文件
    private fun isNotIconFile(it: MediaFileBean) = !isIconPath(it.filePath)
    fun isIconPath(path: String): Boolean {
        val lower = path.lowercase()
        // With a default of "", a path with no dot gets an empty extension. That extension is not
        // in the format list, so such paths are never treated as icons.
        val ext = lower.substringAfterLast('.', "")
        val iconKeywords = listOf("icon", "ic_", "logo", "btn", "static")
        val isSquareFormat = ext in listOf("png", "webp", "svg")
        // Both conditions must hold. "/res/ic_home.png" is an icon because of png plus "ic_",
        // while "/res/logo.jpg" is not, because jpg is outside the format list. Any png under a
        // folder whose name contains "static" also counts.
        return isSquareFormat && iconKeywords.any { lower.contains(it) }
    }

    // 是否为头像文件
    private fun isNotAvatarFile(it: MediaFileBean) = !isAvatarPath(it.filePath)
    fun isAvatarPath(path: String): Boolean {
        // This is a substring match over the whole lowercased path, so folder names count as well.
        // A path such as "/Header/bg.png" matches "head".
        val lowerPath = path.lowercase()
        val avatarKeywords = listOf("avatar", "head", "profile", "portrait")
        return avatarKeywords.any {
            lowerPath.contains(it)
        }
    }

    // 是否为GIF文件
    private fun isNotGifFile(it: MediaFileBean) = !it.filePath.lowercase().contains("gif")


    // 是否为MP3文件
    private fun isMp3File(it: MediaFileBean) = it.filePath.lowercase().endsWith("mp3")

    // 是否为WAV文件
    private fun isWavFile(it: MediaFileBean) = it.filePath.lowercase().endsWith("wav")

    // 是否为M4A文件
    private fun isM4aFile(it: MediaFileBean) = it.filePath.lowercase().endsWith("m4a")

    // 是否为AAC文件
    private fun isAacFile(it: MediaFileBean) = it.filePath.lowercase().endsWith("aac")

    // 是否为AMR文件
    private fun isAmrFile(it: MediaFileBean) = it.filePath.lowercase().endsWith("amr")


    /**
     * Same step order as filterDocument. The source step adds album and screenshot branches, and
     * the extra step joins its predicates with AND instead of OR.
     */
    fun filterImage(filterContentBean: FilterContentBean, originList: List<MediaFileBean>): List<MediaFileBean> {
        if (originList.isEmpty()) return originList
        var result = originList

        val sortBean = filterContentBean.sortBean
        when (sortBean.id) {
            Constant.newestFirstId() -> result = result.sortedByDescending { it.fileCreateTime }
            Constant.oldestFirstId() -> result = result.sortedBy { it.fileCreateTime }
            Constant.smallestFirstId() -> result = result.sortedBy { it.fileSize }
            Constant.largestFirstId() -> result = result.sortedByDescending { it.fileSize }
        }

        val fromFilterBean = filterContentBean.fromFilterBean
        when (fromFilterBean.id) {
            // This uses the same albumRoots prefix test that isOutsideScanDirs negates. Choosing
            // the album source together with the skip-album-duplicate option therefore leaves
            // nothing.
            Constant.sourceAlbumId() -> {
                result = result.filter { bean ->
                    MediaScanner.albumRoots.any { root -> bean.filePath.startsWith(root.absolutePath) }
                }
            }

            // Screenshot is a substring test, not a root check. Any lowercased path that contains
            // "screen", in a folder or a file name, counts.
            Constant.sourceScreenshotId() -> {
                result = result.filter { it.filePath.lowercase().contains("screen")
                }
            }

            Constant.sourceWechatId() -> {
                result = result.filter { bean ->
                    MediaScanner.wechatRoots.any { root -> bean.filePath.startsWith(root.absolutePath) }
                }
            }

            Constant.sourceQqId() -> {
                result = result.filter { bean ->
                    MediaScanner.qqRoots.any { root -> bean.filePath.startsWith(root.absolutePath) }
                }
            }

            Constant.sourceDingtalkId() -> {
                result = result.filter { bean ->
                    MediaScanner.dingtalkRoots.any { root -> bean.filePath.startsWith(root.absolutePath) }
                }
            }

            // "Other" also rejects the "screen" substring, so it is the complement of the union of
            // all five sources above.
            Constant.sourceOtherId() -> {
                result = result.filter { bean ->
                    !MediaScanner.albumRoots.any { root -> bean.filePath.startsWith(root.absolutePath) } &&
                    !bean.filePath.lowercase().contains("screen") &&
                    !MediaScanner.wechatRoots.any { root -> bean.filePath.startsWith(root.absolutePath) } &&
                    !MediaScanner.qqRoots.any { root -> bean.filePath.startsWith(root.absolutePath) } &&
                    !MediaScanner.dingtalkRoots.any { root -> bean.filePath.startsWith(root.absolutePath) }
                }
            }
        }

        val sizeFilterBean = filterContentBean.sizeFilterBean
        // Bounds come from the selected bean, with min included and max excluded. With 10 * 1024
        // and 500 * 1024 as bounds, a 10,240-byte file is kept and a 512,000-byte file is not.
        when (sizeFilterBean.id) {
            Constant.docSizeBelow10KbId() -> {
                result = result.filter {
                    it.fileSize < sizeFilterBean.maxSize!!
                }
            }

            // The three middle buckets share one branch because they differ only in the bounds
            // their beans carry.
            Constant.docSize10KbTo500KbId(),
            Constant.docSize500KbTo1MId(),
            Constant.docSize1MTo100MId() -> {
                result = result.filter {
                    it.fileSize < sizeFilterBean.maxSize!! && it.fileSize >= sizeFilterBean.minSize!!
                }
            }

            Constant.docSize100MAboveId() -> {
                result = result.filter {
                    it.fileSize >= sizeFilterBean.minSize!!
                }
            }
        }

        val timeFilterBean = filterContentBean.timeFilterBean
        when (timeFilterBean.id) {
            Constant.timeWeekId(), Constant.timeMonthId(),
            Constant.timeYearId(), Constant.timeCustomId() -> {
                if (timeFilterBean.startTime != null && timeFilterBean.endTime != null) {
                    result = result.filter {
                        it.fileCreateTime >= timeFilterBean.startTime!! && it.fileCreateTime <= timeFilterBean.endTime!!
                    }
                }
            }
        }

        val moreFilterBean = filterContentBean.moreFilterBean
        if (!moreFilterBean.isEmpty()) {
            val selectList = mutableListOf<(MediaFileBean) -> Boolean>()
            moreFilterBean.forEach {
                when (it.id) {
                    Constant.skipAlbumDupId() -> selectList.add(::isOutsideScanDirs)
                    Constant.skipAdId() -> selectList.add(::isNotAdFile)
                    Constant.skipEmojiId() -> selectList.add(::isNotEmojiFile)
                    Constant.skipIconId() -> selectList.add(::isNotIconFile)
                    Constant.skipAvatarId() -> selectList.add(::isNotAvatarFile)
                    Constant.skipGifId() -> selectList.add(::isNotGifFile)
                }
            }
            // all() over an empty predicate list is true. Extra beans with no recognised id
            // therefore keep every file here, the opposite of the OR steps in the other filter
            // functions.
            result = result.filter { bean ->
                selectList.all { it(bean) }
            }
        }

        return result.toList()
    }




    // =================  音频页 =================

    val audioFormats: List<FilterBean>
        get() = listOf(
            FilterBean(Constant.mp3Id(), "MP3", false),
            FilterBean(Constant.wavId(), "WAV", false),
            FilterBean(Constant.m4aId(), "M4A", false),
            FilterBean(Constant.aacId(), "AAC", false),
            FilterBean(Constant.amrId(), "AMR", false)
        )

    /**
     * The recorder entry takes the place of Dingtalk here. Its branch in filterAudio matches on
     * path text rather than on a root directory.
     */
    val audioSourceFilters: List<FilterBean>
        get() = listOf(
            FilterBean(Constant.sourceAllId(), "全部", true),
            FilterBean(Constant.sourceWechatId(), "微信", false),
            FilterBean(Constant.sourceQqId(), "QQ", false),
            FilterBean(Constant.sourceRecorderId(), "录音机", false),
            FilterBean(Constant.sourceOtherId(), "其他", false)
        )



    /**
     * Same pipeline as filterDocument. Size branches use the 2M and 10M ids and take their bounds
     * from the bean, and the format step ORs the audio suffix checks.
     */
    fun filterAudio(filterContentBean: FilterContentBean, originList: List<MediaFileBean>): List<MediaFileBean> {
        if (originList.isEmpty()) return originList
        var result = originList

        val sortBean = filterContentBean.sortBean
        when (sortBean.id) {
            Constant.newestFirstId() -> result = result.sortedByDescending { it.fileCreateTime }
            Constant.oldestFirstId() -> result = result.sortedBy { it.fileCreateTime }
            Constant.smallestFirstId() -> result = result.sortedBy { it.fileSize }
            Constant.largestFirstId() -> result = result.sortedByDescending { it.fileSize }
        }

        val fromFilterBean = filterContentBean.fromFilterBean
        when (fromFilterBean.id) {
            Constant.sourceWechatId() -> {
                result = result.filter { bean ->
                    MediaScanner.wechatRoots.any { root -> bean.filePath.startsWith(root.absolutePath) }
                }
            }
            Constant.sourceQqId() -> {
                result = result.filter { bean ->
                    MediaScanner.qqRoots.any { root -> bean.filePath.startsWith(root.absolutePath) }
                }
            }
            Constant.sourceRecorderId() -> {
                // This is a case-insensitive substring test on "record". Both "/Recordings/a.m4a"
                // and "/Music/recorded_call.amr" match, wherever the word appears in the path.
                result = result.filter { it.filePath.contains("record", ignoreCase = true) }
            }
            // This "Other" excludes only WeChat roots, QQ roots and the "record" substring. A file
            // under a Dingtalk root that passes those three tests still lands here.
            Constant.sourceOtherId() -> {
                result = result.filter { bean ->
                    !MediaScanner.wechatRoots.any { root -> bean.filePath.startsWith(root.absolutePath) } &&
                    !MediaScanner.qqRoots.any { root -> bean.filePath.startsWith(root.absolutePath) } &&
                    !bean.filePath.contains("record", ignoreCase = true)
                }
            }
        }

        val sizeFilterBean = filterContentBean.sizeFilterBean
        when (sizeFilterBean.id) {
            Constant.sizeBelow2MId() -> {
                result = result.filter {
                    it.fileSize < sizeFilterBean.maxSize!!
                }
            }
            Constant.size2To10MId() -> {
                result = result.filter {
                    it.fileSize < sizeFilterBean.maxSize!! && it.fileSize >= sizeFilterBean.minSize!!
                }
            }
            Constant.size10MAboveId() -> {
                result = result.filter {
                    it.fileSize >= sizeFilterBean.minSize!!
                }
            }
        }

        val timeFilterBean = filterContentBean.timeFilterBean
        when (timeFilterBean.id) {
            Constant.timeWeekId(), Constant.timeMonthId(),
            Constant.timeYearId(), Constant.timeCustomId() -> {
                if (timeFilterBean.startTime != null && timeFilterBean.endTime != null) {
                    result = result.filter {
                        it.fileCreateTime >= timeFilterBean.startTime!! && it.fileCreateTime <= timeFilterBean.endTime!!
                    }
                }
            }
        }

        val moreFilterBean = filterContentBean.moreFilterBean
        if (!moreFilterBean.isEmpty()) {
            val selectList = mutableListOf<(MediaFileBean) -> Boolean>()
            moreFilterBean.forEach {
                when (it.id) {
                    Constant.mp3Id() -> selectList.add(::isMp3File)
                    Constant.wavId() -> selectList.add(::isWavFile)
                    Constant.m4aId() -> selectList.add(::isM4aFile)
                    Constant.aacId() -> selectList.add(::isAacFile)
                    Constant.amrId() -> selectList.add(::isAmrFile)
                }
            }
            // Same empty-selection rule as filterDocument: if moreFilterBean is non-empty but
            // holds no audio format id, every file is dropped.
            result = result.filter { bean ->
                selectList.isNotEmpty() && selectList.any { it(bean) }
            }
        }

        return result.toList()
    }


    // =================  视频页 =================

    val videoSourceFilters: List<FilterBean>
        get() = listOf(
            FilterBean(Constant.sourceAllId(), "全部", true),
            FilterBean(Constant.sourceWechatId(), "微信", false),
            FilterBean(Constant.sourceQqId(), "QQ", false),
            FilterBean(Constant.sourceOtherId(), "其他", false)
        )

    /**
     * The bounds are 5 * 1024 * 1024 = 5,242,880 and 50 * 1024 * 1024 = 52,428,800 bytes. A file
     * of exactly 5,242,880 bytes falls in the middle bucket because filterVideo keeps min <= size
     * < max.
     */
    val videoSizeFilters: List<FilterBean>
        get() = listOf(
            FilterBean(Constant.sizeAllId(), "全部", true),
            FilterBean(Constant.videoSizeBelow5MId(), "5M以下", false, 0, 5 * 1024 * 1024L),
            FilterBean(Constant.videoSize5To50MId(), "5M到50M", false, 5 * 1024 * 1024L, 50 * 1024 * 1024L),
            FilterBean(Constant.videoSize50MAboveId(), "50M以上", false, 50 * 1024 * 1024L, Int.MAX_VALUE.toLong())
        )

    /**
     * filterVideo turns these ids into bare extension strings rather than into predicate
     * functions.
     */
    val videoFormats: List<FilterBean>
        get() = listOf(
            FilterBean(Constant.mp4Id(), "MP4", false),
            FilterBean(Constant.aviId(), "AVI", false),
            FilterBean(Constant.flvId(), "FLV", false),
            FilterBean(Constant.wmvId(), "WMV", false),
            FilterBean(Constant.movId(), "MOV", false)
        )

    /**
     * Same pipeline as filterDocument, with video size ids and a format step that matches path
     * suffixes directly.
     */
    fun filterVideo(filterContentBean: FilterContentBean, originList: List<MediaFileBean>): List<MediaFileBean> {
        if (originList.isEmpty()) return originList
        var result = originList

        val sortBean = filterContentBean.sortBean
        when (sortBean.id) {
            Constant.newestFirstId() -> result = result.sortedByDescending { it.fileCreateTime }
            Constant.oldestFirstId() -> result = result.sortedBy { it.fileCreateTime }
            Constant.smallestFirstId() -> result = result.sortedBy { it.fileSize }
            Constant.largestFirstId() -> result = result.sortedByDescending { it.fileSize }
        }

        val fromFilterBean = filterContentBean.fromFilterBean
        when (fromFilterBean.id) {
            Constant.sourceWechatId() -> {
                result = result.filter { bean ->
                    MediaScanner.wechatRoots.any { root -> bean.filePath.startsWith(root.absolutePath) }
                }
            }

            Constant.sourceQqId() -> {
                result = result.filter { bean ->
                    MediaScanner.qqRoots.any { root -> bean.filePath.startsWith(root.absolutePath) }
                }
            }

            Constant.sourceDingtalkId() -> {
                result = result.filter { bean ->
                    MediaScanner.dingtalkRoots.any { root -> bean.filePath.startsWith(root.absolutePath) }
                }
            }

            Constant.sourceOtherId() -> {
                result = result.filter { bean ->
                    !MediaScanner.wechatRoots.any { root -> bean.filePath.startsWith(root.absolutePath) } &&
                    !MediaScanner.qqRoots.any { root -> bean.filePath.startsWith(root.absolutePath) } &&
                    !MediaScanner.dingtalkRoots.any { root -> bean.filePath.startsWith(root.absolutePath) }
                }
            }
        }

        // The 50M-and-above branch checks only minSize, so a file over Int.MAX_VALUE bytes still
        // counts as above 50M.
        val sizeFilterBean = filterContentBean.sizeFilterBean
        when (sizeFilterBean.id) {
            Constant.videoSizeBelow5MId() -> {
                result = result.filter {
                    it.fileSize < sizeFilterBean.maxSize!!
                }
            }

            Constant.videoSize5To50MId() -> {
                result = result.filter {
                    it.fileSize < sizeFilterBean.maxSize!! && it.fileSize >= sizeFilterBean.minSize!!
                }
            }

            Constant.videoSize50MAboveId() -> {
                result = result.filter {
                    it.fileSize >= sizeFilterBean.minSize!!
                }
            }
        }

        val timeFilterBean = filterContentBean.timeFilterBean
        when (timeFilterBean.id) {
            Constant.timeWeekId(), Constant.timeMonthId(),
            Constant.timeYearId(), Constant.timeCustomId() -> {
                if (timeFilterBean.startTime != null && timeFilterBean.endTime != null) {
                    result = result.filter {
                        it.fileCreateTime >= timeFilterBean.startTime!! && it.fileCreateTime <= timeFilterBean.endTime!!
                    }
                }
            }
        }

        val moreFilterBean = filterContentBean.moreFilterBean
        if (!moreFilterBean.isEmpty()) {
            val selectTypes = mutableListOf<String>()
            moreFilterBean.forEach {
                when (it.id) {
                    Constant.mp4Id() -> selectTypes.add("mp4")
                    Constant.aviId() -> selectTypes.add("avi")
                    Constant.flvId() -> selectTypes.add("flv")
                    Constant.wmvId() -> selectTypes.add("wmv")
                    Constant.movId() -> selectTypes.add("mov")
                }
            }
            // Lowercasing makes "CLIP.MOV" match "mov". The extension is compared without a dot,
            // and a selection with no recognised id leaves selectTypes empty, which drops every
            // file.
            result = result.filter { bean ->
                val filePath = bean.filePath.lowercase()
                selectTypes.isNotEmpty() && selectTypes.any { ext ->
                    filePath.endsWith(ext)
                }
            }
        }

        return result.toList()
    }



    /**
     * Smart sort starts selected and matches no sort branch in the filter functions, so it keeps
     * the incoming order.
     */
    val sortFilters: List<FilterBean>
        get() = listOf(
            FilterBean(Constant.smartSortId(), "智能排序", true),
            FilterBean(Constant.newestFirstId(), "从新到旧", false),
            FilterBean(Constant.oldestFirstId(), "从旧到新", false),
            FilterBean(Constant.largestFirstId(), "从大到小", false),
            FilterBean(Constant.smallestFirstId(), "从小到大", false)
        )

    /**
     * This is computed on every read, so each access captures the current time. Beans taken from
     * an earlier read keep their old bounds.
     */
    val timeFilters: List<FilterBean>
        get() {
            val end = System.currentTimeMillis()
            // monthEnd comes from a second clock read, so it can be a few milliseconds later than
            // end.
            val monthEnd = System.currentTimeMillis()
            // The month span is a fixed 30 days, not a calendar month.
            val monthAgo = end - 30 * TimeUtils.MILLIS_PER_DAY
            val calendar = Calendar.getInstance()
            val calendarNow = calendar.timeInMillis
            // The year span uses Calendar in the default time zone, so it goes back one calendar
            // year and follows leap days. The week and month spans instead subtract a fixed number
            // of days.
            calendar.add(Calendar.YEAR, -1)
            val yearAgo = calendar.timeInMillis

            // "All" starts selected and matches no time branch, so it leaves the list unfiltered.
            val all = FilterBean(Constant.timeAllId(), "全部", true)
            // Both bounds are compared inclusively when filtering.
            val day = FilterBean(
                Constant.timeWeekId(), "7天内",
                false, startTime = end - 7 * TimeUtils.MILLIS_PER_DAY, endTime = end
            )
            val month = FilterBean(
                Constant.timeMonthId(), "1个月内", false,
                startTime = monthAgo, endTime = monthEnd
            )
            val year = FilterBean(
                Constant.timeYearId(), "1年内",
                false, startTime = yearAgo, endTime = calendarNow
            )
            // Custom is built with no bounds. Filtering with it changes nothing until startTime
            // and endTime are set on the bean.
            val customize = FilterBean(Constant.timeCustomId(), "自定义时间", false)
            return listOf(all, day, month, year, customize)
        }
}
