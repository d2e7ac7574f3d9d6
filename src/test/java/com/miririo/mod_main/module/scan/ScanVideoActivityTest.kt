/*
 * Tests the video scan from the home video tile after Storage.reset. The first test checks which
 * extensions count as video, the format and custom-time filters, and that deleting what the time
 * filter shows keeps the rest. Other tests export and delete the selection, and open the detail
 * screen, which shows the file's time, size and path, starts playback, and deletes the file. The
 * last test turns on the reward ad slot, so the only file waits for the scan's ad. It then exports
 * from the detail screen through the export dialog's own ad.
 */
package com.miririo.mod_main.module.scan

import android.view.View
import cn.jzvd.Jzvd
import com.miririo.mod_base.widgets.dialog.common.CommonDialog
import com.miririo.mod_main.adapter.MediaVideoAdapter
import com.miririo.mod_main.dialog.ExportResultDialog
import com.miririo.mod_main.dialog.FileExportDialog
import com.miririo.mod_main.dialog.ScanResultDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Filters
import testing.Storage
import testing.TestApp
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ScanVideoActivityTest {
    @Before
    fun setUp() = Storage.reset()

    private fun ScanVideoActivity.items() = (mBinding.recycler.adapter as MediaVideoAdapter).data

    /**
     * keepResult defaults to false; only the reward test keeps the result dialog, so it can press
     * its ad button.
     */
    private fun scan(keepResult: Boolean = false) = Storage.scan(keepResult) { it.flVideoScan.performClick() } as ScanVideoActivity

    @Test
    fun scanFindsTheVideosAndFormatAndCustomTimeFiltersNarrowThem() {
        Storage.file("Movies/a.mp4", modified = Filters.day(2022, 5, 2))
        Storage.file("Movies/b.mov", modified = Filters.day(2022, 8, 9))
        Storage.file("Movies/c.png")
        Storage.file("Movies/d.txt")
        val scan = scan()
        // png and txt are left out.
        assertEquals(listOf("a.mp4", "b.mov"), scan.items().map { it.fileName }.sorted())

        // Index 0 ticks MP4; confirming the same index again later unticks it.
        val formats = Filters.pick(scan.mBinding.llTopOption.tvFilterMore, 0) // MP4
        formats.tvConfirm2.performClick()
        TestApp.waitFor("format filter") { scan.items().size == 1 }
        assertEquals("a.mp4", scan.items().single().fileName)
        Filters.pick(scan.mBinding.llTopOption.tvFilterMore, 0).tvConfirm2.performClick()
        TestApp.waitFor("formats cleared") { scan.items().size == 2 }

        // a first custom range is taken from the time picker and confirmed
        val custom = Filters.pick(scan.mBinding.llTopOption.tvFilterTime, 4)
        // August 2022 holds b.mov, dated the 9th, but not a.mp4, dated 2 May.
        Filters.pickRange(scan, custom, intArrayOf(2022, 8, 1), intArrayOf(2022, 8, 31))
        TestApp.waitFor("time filter") { scan.items().size == 1 }
        assertEquals("b.mov", scan.items().single().fileName)
        // Reconfirming the reopened range keeps the same single result.
        assertTrue(Filters.confirmAgain(scan.mBinding.llTopOption.tvFilterTime))
        assertEquals("b.mov", scan.items().single().fileName)

        // deleting what the filter shows keeps what it hides
        scan.mBinding.tvAllSelect.performClick()
        scan.mBinding.tvDelete.performClick()
        TestApp.confirm(scan)
        Filters.pick(scan.mBinding.llTopOption.tvFilterTime, 0) // 全部
        // Only b.mov was visible and deleted, so a.mp4 remains once the time filter is cleared.
        assertEquals(listOf("a.mp4"), scan.items().map { it.fileName })
    }

    @Test
    fun exportAndDeleteTheSelection() {
        val video = Storage.file("Movies/a.mp4")
        val scan = scan()
        scan.mBinding.tvAllSelect.performClick()
        scan.mBinding.tvExport.performClick()
        TestApp.waitFor("export") { TestApp.dialog<ExportResultDialog>(scan) != null }
        // Videos export to DCIM/Camera under the storage root, keeping their names.
        assertTrue(File(Storage.root, "DCIM/Camera/a.mp4").exists())

        scan.mBinding.tvDelete.performClick()
        TestApp.confirm(scan)
        assertFalse(video.exists())
        assertTrue(scan.items().isEmpty())
    }

    @Test
    fun detailPlaysTheVideoAndItsDeleteLeavesTheScanList() {
        val video = Storage.file("Movies/a.mp4", bytes = 4096, modified = Filters.day(2023, 2, 1))
        Storage.file("Movies/b.mp4")
        val scan = scan()
        val adapter = scan.mBinding.recycler.adapter as MediaVideoAdapter
        // The position is looked up by name because the scan order is not fixed.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, scan.mBinding.recycler, scan.items().indexOfFirst { it.fileName == "a.mp4" })

        val detail = TestApp.next() as VideoDetailActivity
        assertEquals("创建时间：20230201 12:00:00", detail.mBinding.createTimeText.text.toString())
        // 4096 bytes shows as 4.000KB.
        assertEquals("文件大小：4.000KB", detail.mBinding.fileSizeText.text.toString())
        assertEquals("文件路径：" + video.absolutePath, detail.mBinding.filePathText.text.toString())
        // The player's source is the file's absolute path.
        assertEquals(video.absolutePath, detail.mBinding.videoPlayer.jzDataSource.currentUrl.toString())
        // Any state other than idle or normal means the detail screen started playback on opening.
        assertTrue(detail.mBinding.videoPlayer.state != Jzvd.STATE_IDLE && detail.mBinding.videoPlayer.state != Jzvd.STATE_NORMAL)

        detail.mBinding.deleteText.performClick()
        TestApp.confirm(detail)
        assertTrue(detail.isFinishing)
        assertFalse(video.exists())
        // The delete on the detail screen also removes the row from the scan list, even after the
        // time filter is reset.
        assertEquals(listOf("b.mp4"), scan.items().map { it.fileName })
        Filters.pick(scan.mBinding.llTopOption.tvFilterTime, 0) // 全部
        assertEquals(listOf("b.mp4"), scan.items().map { it.fileName })
    }

    @Test
    fun detailExportsTheVideoAfterTheRewardAd() {
        Storage.file("Movies/a.mp4")
        // Ad entry id 3, marked for showing, turns on the reward slot for both the scan and the
        // export.
        TestApp.server.ads.add(mapOf("id" to 3, "is_show" to 1, "sdk_sort" to listOf(1)))
        val scan = scan(keepResult = true)
        // the only file is found at 100%, so it shows after the scan's own reward ad
        TestApp.dialog<ScanResultDialog>(scan)!!.viewBinding.seeAdText.performClick()
        TestApp.waitFor("reward") { scan.items().size == 1 }
        val adapter = scan.mBinding.recycler.adapter as MediaVideoAdapter
        adapter.getOnItemClickListener()!!.onItemClick(adapter, scan.mBinding.recycler, 0)
        val detail = TestApp.next() as VideoDetailActivity

        detail.mBinding.exportText.performClick()
        TestApp.waitFor("export choice") { TestApp.dialog<FileExportDialog>(detail)?.isResumed == true }
        // Pressing the ad button in the export dialog runs the reward and then the export.
        TestApp.dialog<FileExportDialog>(detail)!!.viewBinding.seeAdText.performClick()
        TestApp.waitFor("export") { TestApp.dialog<ExportResultDialog>(detail) != null }
        // The exported copy lands in DCIM/Camera, as with a normal export.
        assertTrue(File(Storage.root, "DCIM/Camera/a.mp4").exists())
    }
}
