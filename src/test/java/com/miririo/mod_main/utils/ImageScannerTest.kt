/*
 * Tests ImageScanner's type detection and its recursive scan on files in a JUnit temporary folder,
 * each written with chosen bytes by the file helper.
 */
package com.miririo.mod_main.utils

import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class ImageScannerTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Bytes are passed as Ints so values above 0x7F can be written; toByte keeps the low 8 bits.
     */
    private fun file(name: String, vararg bytes: Int) =
        folder.newFile(name).apply { writeBytes(ByteArray(bytes.size) { bytes[it].toByte() }) }

    @Test
    fun detectsByExtensionFirstThenByMagicBytes() {
        // A known extension wins even over content that matches nothing, and its case does not
        // matter.
        assertEquals("jpeg", ImageScanner.detectImageType(file("a.JPEG", 0x00)))
        assertEquals("png", ImageScanner.detectImageType(file("b.bin", 0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A)))
        assertEquals("jpg", ImageScanner.detectImageType(file("c", 0xFF, 0xD8, 0xFF, 0xE0)))
        assertEquals("gif", ImageScanner.detectImageType(file("d.dat", 0x47, 0x49, 0x46, 0x38, 0x39, 0x61)))
        assertNull(ImageScanner.detectImageType(file("e.txt", 0x68, 0x69)))
        // Only the first two of the four bytes that made c a jpg, so there is no match.
        assertNull(ImageScanner.detectImageType(file("f", 0xFF, 0xD8)))
        // A directory gives null even with an image name.
        assertNull(ImageScanner.detectImageType(folder.newFolder("g.png")))
        // RIFF holds webp images but also wav sound
        assertEquals("webp", ImageScanner.detectImageType(file("h", 0x52, 0x49, 0x46, 0x46, 4, 0, 0, 0, 0x57, 0x45, 0x42, 0x50)))
        // Differs from the webp case only in bytes 8 to 11, and gives no type.
        assertNull(ImageScanner.detectImageType(file("i", 0x52, 0x49, 0x46, 0x46, 4, 0, 0, 0, 0x57, 0x41, 0x56, 0x45)))
    }

    @Test
    fun scanFindsImagesInNestedFolders() = runBlocking {
        file("top.png", 0x00)
        folder.newFolder("sub")
        file("sub/deep", 0x47, 0x49, 0x46, 0x38)
        file("sub/notes.txt", 0x41)
        // A root that does not exist is skipped without failing; results are sorted so the assert
        // does not depend on emission order.
        val found = ImageScanner.scanImages(listOf(folder.root, java.io.File(folder.root, "missing"))).toList()
        // The text file is left out, and top.png is typed by its extension though its content is
        // one zero byte.
        assertEquals(listOf("deep" to "gif", "top.png" to "png"), found.map { it.file.name to it.type }.sortedBy { it.first })
    }
}
