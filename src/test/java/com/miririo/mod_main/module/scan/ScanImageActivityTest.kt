/*
 * Tests the image scan, always run with keepResult so the result dialog stays and can be read or
 * dismissed. The tests cover which files count as images and the ads filter, the size and
 * custom-time filters, export and delete, and the reward-ad slot. When that slot is on, items
 * found after 80% wait for the ad. The last test covers the detail screen and its delete. Files
 * are placed under Storage.root by Storage.file with optional size and modified time from
 * Filters.day. Order-sensitive checks sort names or look positions up by name.
 */
package com.miririo.mod_main.module.scan

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.miririo.mod_base.widgets.dialog.common.CommonDialog
import com.miririo.mod_main.R
import com.miririo.mod_main.adapter.MediaImageAdapter
import com.miririo.mod_main.bean.MediaFileBean
import com.miririo.mod_main.dialog.ExportResultDialog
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
class ScanImageActivityTest {
    @Before
    fun setUp() = Storage.reset()

    private fun ScanImageActivity.items() = (mBinding.recycler.adapter as MediaImageAdapter).data

    /**
     * keepResult keeps the ScanResultDialog open for the tests that read it; the others dismiss it
     * before using the filters.
     */
    private fun scan() = Storage.scan(keepResult = true) { it.flImageScan.performClick() } as ScanImageActivity

    @Test
    fun scanFindsExactlyTheImages() {
        Storage.file("Pictures/Test/a.jpg")
        Storage.file("Pictures/Test/b.png")
        Storage.file("Pictures/Test/notes.txt")
        Storage.file("Pictures/Test/clip.mp4")
        Storage.file("Download/c.jpg")
        Storage.file("Pictures/ads/d.jpg")
        val scan = scan()
        // txt and mp4 are left out, while images in Download and in the ads folder are found.
        assertEquals(listOf("a.jpg", "b.png", "c.jpg", "d.jpg"), scan.items().map { it.fileName }.sorted())
        // The header reads 100% once the scan has finished.
        assertEquals("100%", scan.scanHeaderPercent())
        val result = TestApp.dialog<ScanResultDialog>(scan)!!
        assertEquals("共扫描到4张图片", result.viewBinding.contentText.text.toString())

        // skipping ads drops the ads folder, not every path with "ad" in a word such as Download
        result.dismiss()
        // Index 1 turns on ad skipping, which removes only d.jpg in Pictures/ads and keeps c.jpg
        // in Download.
        Filters.pick(scan.mBinding.llTopOption.tvFilterMore, 1).tvConfirm2.performClick() // 过滤广告
        TestApp.waitFor("ad filter") { scan.items().size == 3 }
        assertEquals(listOf("a.jpg", "b.png", "c.jpg"), scan.items().map { it.fileName }.sorted())
    }

    private fun ScanImageActivity.scanHeaderPercent(): String {
        // The percent text lives in the adapter's header view, not in the activity layout.
        val header = (mBinding.recycler.adapter as MediaImageAdapter).headerLayout!!
        return header.findViewById<android.widget.TextView>(R.id.tvPercent)!!.text.toString()
    }

    @Test
    fun sizeAndCustomTimeFiltersNarrowTheList() {
        // Only small.jpg is under 10 KB, and only old.jpg falls outside January 2020.
        Storage.file("Pictures/Test/small.jpg", bytes = 5 * 1024, modified = Filters.day(2020, 1, 10))
        Storage.file("Pictures/Test/big.jpg", bytes = 600 * 1024, modified = Filters.day(2020, 1, 20))
        Storage.file("Pictures/Test/old.jpg", bytes = 600 * 1024, modified = Filters.day(2019, 6, 1))
        val scan = scan()
        TestApp.dialog<ScanResultDialog>(scan)!!.dismiss()

        Filters.pick(scan.mBinding.llTopOption.tvFilterSize, 1) // 10kb以下
        // Read straight after the pick with no wait, so the size filter is expected to apply at
        // once.
        assertEquals(listOf("small.jpg"), scan.items().map { it.fileName })
        Filters.pick(scan.mBinding.llTopOption.tvFilterSize, 0) // 全部
        assertEquals(3, scan.items().size)

        // the custom range: both dates from the time picker, then confirm
        val custom = Filters.pick(scan.mBinding.llTopOption.tvFilterTime, 4)
        // Index 4 is the custom option, which reveals the start and end date row.
        assertEquals(View.VISIBLE, custom.llCustom.visibility)
        Filters.pickRange(scan, custom, intArrayOf(2020, 1, 1), intArrayOf(2020, 1, 31))
        // Dates show as four-digit year with two-digit month and day.
        assertEquals("2020年01月01日", custom.tvStartTime.text.toString())
        TestApp.waitFor("filtered") { scan.items().size == 2 }
        // old.jpg, from June 2019, falls outside the range.
        assertEquals(listOf("big.jpg", "small.jpg"), scan.items().map { it.fileName }.sorted())
        // Reopening and confirming the same range leaves both files in place.
        assertTrue(Filters.confirmAgain(scan.mBinding.llTopOption.tvFilterTime))
        assertEquals(2, scan.items().size)

        // deleting what the filter shows keeps what it hides
        scan.mBinding.tvAllSelect.performClick()
        scan.mBinding.tvDelete.performClick()
        TestApp.confirm(scan)
        Filters.pick(scan.mBinding.llTopOption.tvFilterTime, 0) // 全部
        // small.jpg and big.jpg were deleted, so only old.jpg remains once the time filter is
        // cleared.
        assertEquals(listOf("old.jpg"), scan.items().map { it.fileName })
    }

    @Test
    fun selectAllDeleteAndExport() {
        val a = Storage.file("Pictures/Test/a.jpg")
        val b = Storage.file("Pictures/Test/b.jpg")
        val scan = scan()
        TestApp.dialog<ScanResultDialog>(scan)!!.dismiss()

        scan.mBinding.tvAllSelect.performClick()
        scan.mBinding.tvExport.performClick()
        TestApp.waitFor("export") { TestApp.dialog<ExportResultDialog>(scan) != null }
        // Images export to DCIM/Camera under the storage root, keeping their names.
        assertTrue(File(Storage.root, "DCIM/Camera/a.jpg").exists())
        assertTrue(File(Storage.root, "DCIM/Camera/b.jpg").exists())

        scan.mBinding.tvDelete.performClick()
        TestApp.confirm(scan)
        assertFalse(a.exists() || b.exists())
        assertEquals(0, scan.items().size)
    }

    @Test
    fun withTheRewardAdSlotItemsAfterEightyPercentWaitForTheAd() {
        // Ten images, plus an ad entry with id 3 marked for showing, which this test uses as the
        // reward slot.
        repeat(10) { Storage.file("Pictures/Test/$it.jpg") }
        TestApp.server.ads.add(mapOf("id" to 3, "is_show" to 1, "sdk_sort" to listOf(1)))
        val scan = scan()
        // the scanner reports files in no fixed order and progress never goes back, so how many
        // show before 80% varies; the last file is always found at 100% and waits
        val shown = scan.items().size
        // At least the last file, found at 100%, is held back.
        assertTrue(shown < 10)
        val result = TestApp.dialog<ScanResultDialog>(scan)!!
        // The count left is 10 minus those shown; with 7 shown it reads 3.
        assertEquals("还剩${10 - shown}张图片未显示", result.viewBinding.content2Text.text.toString())
        assertEquals(View.VISIBLE, result.viewBinding.seeAdText.visibility)
        result.viewBinding.seeAdText.performClick()
        // Watching the ad releases every held item.
        TestApp.waitFor("reward") { scan.items().size == 10 }
    }

    @Test
    fun detailShowsTheFileAndItsDeleteLeavesTheScanList() {
        val file = Storage.file("Pictures/Test/a.jpg", bytes = 2048, modified = Filters.day(2021, 3, 4))
        Storage.file("Pictures/Test/b.jpg")
        val scan = scan()
        TestApp.dialog<ScanResultDialog>(scan)!!.dismiss()
        // The position is looked up by name because the scan order is not fixed.
        val position = scan.items().indexOfFirst { it.fileName == "a.jpg" }
        val adapter = scan.mBinding.recycler.adapter as MediaImageAdapter
        adapter.getOnItemClickListener()!!.onItemClick(adapter, scan.mBinding.recycler, position)

        val detail = TestApp.next() as ImageDetailActivity
        // The creation time shows as yyyyMMdd HH:mm:ss, and a Filters.day date reads as 12:00:00
        // here.
        assertEquals("创建时间：20210304 12:00:00", detail.mBinding.tvCreateTime.text.toString())
        // 2048 bytes shows as 2.000KB, three decimals of 1024-byte units.
        assertEquals("文件大小：2.000KB", detail.mBinding.tvFileSize.text.toString())
        assertEquals("文件路径：" + file.absolutePath, detail.mBinding.tvFilePath.text.toString())

        detail.mBinding.tvDelete.performClick()
        TestApp.confirm(detail)
        assertTrue(detail.isFinishing)
        assertFalse(file.exists())
        // The delete on the detail screen also removes the row from the scan list. This still
        // holds after the size filter is reset.
        assertEquals(listOf("b.jpg"), scan.items().map(MediaFileBean::fileName))
        Filters.pick(scan.mBinding.llTopOption.tvFilterSize, 0) // 全部
        assertEquals(listOf("b.jpg"), scan.items().map(MediaFileBean::fileName))
    }
}
