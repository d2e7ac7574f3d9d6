/*
 * Tests the audio scan. Each test starts from Storage.reset, places files with Storage.file, and
 * starts the scan from the home audio tile through Storage.scan. The first test checks which
 * extensions count as audio and how the source, custom-time and format filters narrow the list. It
 * also checks that deleting everything a filter shows leaves the hidden files. The second test
 * registers a fake duration for the file with Robolectric's media shadows, opens the player
 * dialog, and follows play, seek, pause and close through the dialog's private helper and player,
 * read by reflection.
 */
package com.miririo.mod_main.module.scan

import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import com.miririo.mod_main.adapter.MediaAudioAdapter
import com.miririo.mod_main.dialog.AudioPlayDialog
import com.miririo.mod_main.dialog.ScanResultDialog
import com.miririo.mod_main.utils.MediaPlayerHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import testing.Filters
import testing.Storage
import testing.TestApp

@RunWith(RobolectricTestRunner::class)
class ScanAudioActivityTest {
    @Before
    fun setUp() = Storage.reset()

    /**
     * Reads the adapter's data list at each call, so every assertion sees the list as currently
     * filtered.
     */
    private fun ScanAudioActivity.items() = (mBinding.recycler.adapter as MediaAudioAdapter).data

    private fun scan() = Storage.scan { it.flAudioScan.performClick() } as ScanAudioActivity

    @Test
    fun scanFindsTheAudioAndAFormatFilterNarrowsIt() {
        Storage.file("Music/a.mp3", modified = Filters.day(2024, 1, 5))
        Storage.file("Music/b.wav", modified = Filters.day(2024, 1, 6))
        Storage.file("Music/c.jpg")
        Storage.file("Music/d.txt")
        Storage.file("Record/r.mp3", modified = Filters.day(2024, 1, 7))
        val scan = scan()
        // Sorted because the order of the scan results is not relied on; jpg and txt are left out,
        // and r.mp3 under Record still counts.
        assertEquals(listOf("a.mp3", "b.wav", "r.mp3"), scan.items().map { it.fileName }.sorted())

        // Index 3 selects the recorder source, which here keeps only the file under Record.
        Filters.pick(scan.mBinding.llTopOption.tvFilterFrom, 3) // 录音机, in any letter case
        TestApp.waitFor("source filter") { scan.items().size == 1 }
        assertEquals("r.mp3", scan.items().single().fileName)
        // Index 0 turns the source filter off again.
        Filters.pick(scan.mBinding.llTopOption.tvFilterFrom, 0)
        TestApp.waitFor("source filter off") { scan.items().size == 3 }

        // a custom range, confirmed again as the reopened popup shows it
        Filters.pickRange(scan, Filters.pick(scan.mBinding.llTopOption.tvFilterTime, 4), intArrayOf(2024, 1, 1), intArrayOf(2024, 1, 31))
        assertTrue(Filters.confirmAgain(scan.mBinding.llTopOption.tvFilterTime))
        assertEquals(3, scan.items().size)

        // Index 1 ticks WAV and tvConfirm2 applies it; picking the same index again later unticks
        // it.
        Filters.pick(scan.mBinding.llTopOption.tvFilterMore, 1).tvConfirm2.performClick() // WAV
        TestApp.waitFor("format filter") { scan.items().size == 1 }
        assertEquals("b.wav", scan.items().single().fileName)

        // deleting what the filter shows keeps what it hides
        scan.mBinding.tvAllSelect.performClick()
        scan.mBinding.tvDelete.performClick()
        TestApp.confirm(scan)
        Filters.pick(scan.mBinding.llTopOption.tvFilterMore, 1).tvConfirm2.performClick()
        TestApp.waitFor("format filter off") { scan.items().size == 2 }
        assertEquals(listOf("a.mp3", "r.mp3"), scan.items().map { it.fileName }.sorted())
    }

    /**
     * getDeclaredField finds only fields declared on the object's own class, and isAccessible lets
     * a private one be read.
     */
    private fun field(owner: Any, name: String): Any? =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)

    @Test
    fun theItemPlaysInTheAudioDialog() {
        val file = Storage.file("Music/song.mp3")
        // The shadows look media info up by data source, so this must match the source the player
        // is given for the file.
        val source = DataSource.toDataSource(TestApp.app, Uri.parse(file.absolutePath))
        // A 65,000 ms duration with no preparation delay, so a seek to 30,000 ms falls inside the
        // track.
        ShadowMediaPlayer.addMediaInfo(source, ShadowMediaPlayer.MediaInfo(65_000, 0))
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "65000")
        val scan = scan()
        val adapter = scan.mBinding.recycler.adapter as MediaAudioAdapter
        adapter.getOnItemClickListener()!!.onItemClick(adapter, scan.mBinding.recycler, 0)
        TestApp.waitFor("player") { TestApp.dialog<AudioPlayDialog>(scan)?.isResumed == true }
        val dialog = TestApp.dialog<AudioPlayDialog>(scan)!!
        assertEquals("song.mp3", dialog.viewBinding.fileNameText.text.toString())
        // The format line shows the extension in upper case.
        assertEquals("格式：MP3", dialog.viewBinding.fileTypeText.text.toString())

        val helper = field(dialog, "mPlayer") as MediaPlayerHelper
        val player = field(helper, "mediaPlayer") as MediaPlayer
        dialog.viewBinding.playImage.performClick()
        TestApp.waitFor("playing") { helper.isPlaying() }

        helper.seekTo(30_000)
        // Polls the shadow player's position until the 30,000 ms seek has landed.
        TestApp.waitFor("seek") { player.currentPosition >= 30_000 }
        TestApp.pass()
        dialog.viewBinding.playImage.performClick()
        TestApp.waitFor("paused") { !helper.isPlaying() }

        TestApp.pass()
        dialog.viewBinding.closeImage.performClick()
        TestApp.waitFor("closed") { TestApp.dialog<AudioPlayDialog>(scan) == null }
        // Closing the dialog releases the player, whose shadow reaches END, and clears the
        // helper's reference.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
        assertNull(field(helper, "mediaPlayer"))
        assertFalse(helper.isPlaying())
        // Closing the player leaves the scan list as it was.
        assertTrue(scan.items().isNotEmpty())
    }
}
