/*
 * Holds the external storage root, the scan source ids and the ids of the filter options. The
 * source ids 0 to 5 are reached through constants, aliases and getter functions that all return
 * the same numbers. The filter ids are grouped by tens: sort 1 to 5, time 11 to 15, size 21 to 32,
 * source tab 41 to 48, formats 51 to 65 and image options 71 to 76. As a result, the shown ids are
 * distinct across groups as well.
 */
package com.miririo.mod_main.utils

import android.os.Environment
import java.io.File

/**
 * Storage roots, the source a scan is started for, and the ids of the filter options. The source
 * ids are read under several names (the scan screens each use one), which all hold the same values.
 * Filter ids are distinct within their group; the custom time range has one id under every name.
 */
object Constant {
    fun getExternalStorageDir(): File = Environment.getExternalStorageDirectory()

    // Sources a scan is started for
    const val SOURCE_ALL = 0
    const val SOURCE_WECHAT = 1
    const val SOURCE_QQ = 2
    const val SOURCE_DINGDING = 3
    const val SOURCE_ALBUM = 4
    const val SOURCE_RECORD = 5
    /**
     * Every alias here equals its SOURCE_ constant; for example, qqFlag is 2. SOURCE_RECORD has no
     * flag alias.
     */
    const val DEFAULT_SOURCE = SOURCE_ALL
    const val allFlag = SOURCE_ALL
    const val wechatFlag = SOURCE_WECHAT
    const val qqFlag = SOURCE_QQ
    const val dingdingFlag = SOURCE_DINGDING
    const val albumFlag = SOURCE_ALBUM

    fun defaultSourceType() = SOURCE_ALL
    /**
     * Each of these returns a source id, not a path: getQqPaths() gives 2.
     */
    fun getWechatPaths() = SOURCE_WECHAT
    fun getQqPaths() = SOURCE_QQ
    fun getDingTalkPaths() = SOURCE_DINGDING
    fun getAlbumPaths() = SOURCE_ALBUM
    fun getRecordPaths() = SOURCE_RECORD

    // Sort
    fun newestFirstId() = 1
    fun oldestFirstId() = 2
    fun largestFirstId() = 3
    fun smallestFirstId() = 4
    fun smartSortId() = 5

    // Time
    const val customTime = 15
    /**
     * The custom time range is 15 under every name, including timeCustomId().
     */
    const val CUSTOMIZE_ID = customTime
    const val customTimeFilterId = customTime
    fun getCustomTimeFilterId() = customTime
    fun timeAllId() = 11
    fun timeWeekId() = 12
    fun timeMonthId() = 13
    fun timeYearId() = 14
    fun timeCustomId() = customTime

    // Size
    fun sizeAllId() = 21
    fun sizeBelow2MId() = 22
    fun size2To10MId() = 23
    fun size10MAboveId() = 24
    /**
     * Videos have their own size ids, 25 to 27, and documents theirs, 28 to 32.
     */
    fun videoSizeBelow5MId() = 25
    fun videoSize5To50MId() = 26
    fun videoSize50MAboveId() = 27
    fun docSizeBelow10KbId() = 28
    fun docSize10KbTo500KbId() = 29
    fun docSize500KbTo1MId() = 30
    fun docSize1MTo100MId() = 31
    fun docSize100MAboveId() = 32

    // Source (the filter's "from" tab)
    fun sourceAllId() = 41
    fun sourceWechatId() = 42
    fun sourceQqId() = 43
    fun sourceDingtalkId() = 44
    fun sourceAlbumId() = 45
    fun sourceScreenshotId() = 46
    fun sourceRecorderId() = 47
    fun sourceOtherId() = 48

    // Formats
    fun mp4Id() = 51
    fun movId() = 52
    fun aviId() = 53
    fun flvId() = 54
    fun wmvId() = 55
    fun mp3Id() = 56
    fun wavId() = 57
    fun aacId() = 58
    fun m4aId() = 59
    fun amrId() = 60
    fun docWordId() = 61
    fun docExcelId() = 62
    fun pptId() = 63
    fun pdfId() = 64
    fun txtId() = 65

    // Image "more" options
    fun skipGifId() = 71
    fun skipIconId() = 72
    fun skipEmojiId() = 73
    fun skipAvatarId() = 74
    fun skipAdId() = 75
    fun skipAlbumDupId() = 76
}
