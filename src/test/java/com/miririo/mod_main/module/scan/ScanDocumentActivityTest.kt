/*
 * Tests the document scan, starting from Storage.reset and the home document tile each time. The
 * first test checks which extensions count as documents and how the format and size filters narrow
 * the list. It also checks that deleting what the size filter shows keeps what it hides. The
 * second exports the selection into a folder under Documents and then deletes it from disk and
 * from the list.
 */
package com.miririo.mod_main.module.scan

import android.view.View
import com.miririo.mod_base.widgets.dialog.common.CommonDialog
import com.miririo.mod_main.adapter.MediaDocAdapter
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
class ScanDocumentActivityTest {
    @Before
    fun setUp() = Storage.reset()

    private fun ScanDocumentActivity.items() = (mBinding.recycler.adapter as MediaDocAdapter).data

    private fun scan() = Storage.scan { it.flDocumentScan.performClick() } as ScanDocumentActivity

    @Test
    fun scanFindsTheDocumentsAndFormatAndSizeFiltersNarrowThem() {
        // Five 20 KB files of different formats; the size filter later keeps only the 3 MB one.
        for (name in listOf("a.doc", "b.xls", "c.ppt", "d.pdf", "e.txt")) Storage.file("Documents/$name", bytes = 20 * 1024)
        Storage.file("Documents/big.txt", bytes = 3 * 1024 * 1024)
        Storage.file("Documents/f.jpg")
        Storage.file("Documents/g.mp4")
        val scan = scan()
        // jpg and mp4 are left out, leaving six documents.
        assertEquals(listOf("a.doc", "b.xls", "big.txt", "c.ppt", "d.pdf", "e.txt"), scan.items().map { it.fileName }.sorted())

        // Index 3 ticks PDF.
        Filters.pick(scan.mBinding.llTopOption.tvFilterMore, 3).tvConfirm2.performClick() // PDF
        TestApp.waitFor("format filter") { scan.items().size == 1 }
        assertEquals("d.pdf", scan.items().single().fileName)
        // Picking the same index again unticks PDF, so confirming restores all six.
        Filters.pick(scan.mBinding.llTopOption.tvFilterMore, 3).tvConfirm2.performClick()
        TestApp.waitFor("formats cleared") { scan.items().size == 6 }

        // 3 MB falls in the 2 to 10 MB band, while the 20 KB files fall below it.
        Filters.pick(scan.mBinding.llTopOption.tvFilterSize, 2) // 2M到10M
        TestApp.waitFor("size filter") { scan.items().size == 1 }
        assertEquals("big.txt", scan.items().single().fileName)

        // deleting what the filter shows keeps what it hides
        scan.mBinding.tvAllSelect.performClick()
        scan.mBinding.tvDelete.performClick()
        TestApp.confirm(scan)
        Filters.pick(scan.mBinding.llTopOption.tvFilterSize, 0) // 全部
        // With big.txt deleted, clearing the size filter shows the five small files.
        TestApp.waitFor("size filter off") { scan.items().size == 5 }
    }

    @Test
    fun exportAndDeleteTheSelection() {
        val doc = Storage.file("Documents/report.pdf")
        val scan = scan()
        scan.mBinding.tvAllSelect.performClick()
        scan.mBinding.tvExport.performClick()
        TestApp.waitFor("export") { TestApp.dialog<ExportResultDialog>(scan) != null }
        // Export copies into this folder under the storage root, keeping the file name.
        assertTrue(File(Storage.root, "Documents/数据中心/report.pdf").exists())

        TestApp.pass()
        scan.mBinding.tvDelete.performClick()
        TestApp.confirm(scan)
        // After the confirmed delete, the file is gone from disk and the list is empty.
        assertFalse(doc.exists())
        assertTrue(scan.items().isEmpty())
    }
}
