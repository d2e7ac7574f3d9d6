/*
 * Checks that each PickVisualMediaRequest factory puts its arguments into the request and fills
 * the rest with defaults.
 */
package androidx.activity.result

import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PickVisualMediaRequestTest {

    @Test
    fun buildersPassTheirSettingsToTheRequest() {
        val request = PickVisualMediaRequest(PickVisualMedia.ImageOnly, maxItems = 5, isOrderedSelection = true)
        assertEquals(PickVisualMedia.ImageOnly, request.mediaType)
        assertEquals(5, request.maxItems)
        assertTrue(request.isOrderedSelection)
        // With no tab given, the request uses the photos tab.
        assertEquals(PickVisualMedia.DefaultTab.PhotosTab, request.defaultTab)

        // Giving an accent color sets isCustomAccentColorApplied. Ordered selection stays off
        // unless asked for.
        val colored = PickVisualMediaRequest(0xFF00FF00L, PickVisualMedia.VideoOnly, 3,
            defaultTab = PickVisualMedia.DefaultTab.AlbumsTab)
        assertEquals(PickVisualMedia.VideoOnly, colored.mediaType)
        assertEquals(3, colored.maxItems)
        assertTrue(colored.isCustomAccentColorApplied)
        assertEquals(0xFF00FF00L, colored.accentColor)
        assertEquals(PickVisualMedia.DefaultTab.AlbumsTab, colored.defaultTab)
        assertFalse(colored.isOrderedSelection)

        val defaults = PickVisualMediaRequest()
        assertEquals(PickVisualMedia.ImageAndVideo, defaults.mediaType)
        // With no arguments, the request allows images and videos up to MediaStore's pick limit.
        assertEquals(MediaStore.getPickImagesMaxLimit(), defaults.maxItems)
    }
}
