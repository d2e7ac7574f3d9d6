package androidx.activity.result

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IntRange

/**
 * Create a [PickVisualMediaRequest] for use with [ActivityResultContracts.PickMultipleVisualMedia]
 * or [ActivityResultContracts.PickVisualMedia].
 *
 * @param mediaType a single [ActivityResultContracts.PickVisualMedia.VisualMediaType]
 * representing the type of media to launch the picker to allow the user to select.
 */
@Deprecated(
    "Superseded by PickVisualMediaRequest that takes an optional maxItems",
    level = DeprecationLevel.HIDDEN
)
/**
 * Hidden overload kept so code already compiled against this one-argument signature still links.
 * HIDDEN removes it from new source resolution but keeps it in bytecode, and it never sets
 * maxItems.
 */
fun PickVisualMediaRequest(
    mediaType: ActivityResultContracts.PickVisualMedia.VisualMediaType =
        ActivityResultContracts.PickVisualMedia.ImageAndVideo
): PickVisualMediaRequest {
    return PickVisualMediaRequest.Builder()
        .setMediaType(mediaType)
        .build()
}

/**
 * Create a [PickVisualMediaRequest] for use with [ActivityResultContracts.PickMultipleVisualMedia]
 * or [ActivityResultContracts.PickVisualMedia].
 *
 * @param mediaType a single [ActivityResultContracts.PickVisualMedia.VisualMediaType]
 * representing the type of media to launch the picker to allow the user to select.
 *
 * @param maxItems the maximum number of items the user can select. The argument will be ignored if
 * it is not set prior to calling launch().  Ignored when used in conjunction with
 * [ActivityResultContracts.PickVisualMedia].
 */
@Deprecated(
    "Superseded by PickVisualMediaRequest that take optional isOrderedSelection and defaultTab",
    level = DeprecationLevel.HIDDEN
)
/**
 * Hidden overload for callers compiled against the two-argument signature. Without it they fail
 * with NoSuchMethodError at run time.
 */
fun PickVisualMediaRequest(
    mediaType: ActivityResultContracts.PickVisualMedia.VisualMediaType =
        ActivityResultContracts.PickVisualMedia.ImageAndVideo,
    @IntRange(from = 2)
    maxItems: Int = ActivityResultContracts.PickMultipleVisualMedia.getMaxItems()
): PickVisualMediaRequest {
    // The maxItems default calls getMaxItems() on every call. @IntRange(from = 2) is only a lint
    // check, so nothing here rejects smaller values.
    return PickVisualMediaRequest.Builder()
        .setMediaType(mediaType)
        .setMaxItems(maxItems)
        .build()
}

/**
 * Create a [PickVisualMediaRequest] for use with [ActivityResultContracts.PickMultipleVisualMedia]
 * or [ActivityResultContracts.PickVisualMedia].
 *
 * @param mediaType a single [ActivityResultContracts.PickVisualMedia.VisualMediaType]
 * representing the type of media to launch the picker to allow the user to select.
 *
 * @param maxItems the maximum number of items the user can select. The argument will be ignored if
 * it is not set prior to calling launch().  Ignored when used in conjunction with
 * [ActivityResultContracts.PickVisualMedia].
 *
 * @param isOrderedSelection a boolean describing if [ActivityResultContracts] should return
 * a modified [PickVisualMediaRequest] with the selection order in the response Check the
 * [PickVisualMediaRequest] for more info on selection order.
 *
 * @param defaultTab a single [ActivityResultContracts.PickVisualMedia.DefaultTab] describing which
 * tab should be displayed by default on photo picker.
 */
fun PickVisualMediaRequest(
    mediaType: ActivityResultContracts.PickVisualMedia.VisualMediaType =
        ActivityResultContracts.PickVisualMedia.ImageAndVideo,
    @IntRange(from = 2)
    maxItems: Int = ActivityResultContracts.PickMultipleVisualMedia.getMaxItems(),
    isOrderedSelection: Boolean = false,
    defaultTab: ActivityResultContracts.PickVisualMedia.DefaultTab =
        ActivityResultContracts.PickVisualMedia.DefaultTab.PhotosTab
): PickVisualMediaRequest {
    // With no arguments this gives ImageAndVideo, the platform maximum, unordered selection and
    // PhotosTab.
    return PickVisualMediaRequest.Builder()
        .setMediaType(mediaType)
        .setMaxItems(maxItems)
        .setOrderedSelection(isOrderedSelection)
        .setDefaultTab(defaultTab)
        .build()
}

/**
 * Create a [PickVisualMediaRequest] for use with [ActivityResultContracts.PickMultipleVisualMedia]
 * or [ActivityResultContracts.PickVisualMedia].
 *
 * @param accentColor an long representing aARGB color for accessibility purposes for OEMS using
 * this to indicate selection.
 *
 * @param mediaType a single [ActivityResultContracts.PickVisualMedia.VisualMediaType]
 * representing the type of media to launch the picker to allow the user to select.
 *
 * @param maxItems the maximum number of items the user can select. The argument will be ignored if
 * it is not set prior to calling launch().  Ignored when used in conjunction with
 * [ActivityResultContracts.PickVisualMedia].
 *
 * @param isOrderedSelection a boolean describing if [ActivityResultContracts] should return
 * a modified [PickVisualMediaRequest] with the selection order in the response Check the
 * [PickVisualMediaRequest] for more info on selection order.
 *
 * @param defaultTab a single [ActivityResultContracts.PickVisualMedia.DefaultTab] describing which
 * tab should be displayed by default.
 */
fun PickVisualMediaRequest(
    accentColor: Long,
    mediaType: ActivityResultContracts.PickVisualMedia.VisualMediaType =
        ActivityResultContracts.PickVisualMedia.ImageAndVideo,
    @IntRange(from = 2)
    maxItems: Int = ActivityResultContracts.PickMultipleVisualMedia.getMaxItems(),
    isOrderedSelection: Boolean = false,
    defaultTab: ActivityResultContracts.PickVisualMedia.DefaultTab =
        ActivityResultContracts.PickVisualMedia.DefaultTab.PhotosTab
): PickVisualMediaRequest {
    // accentColor is the only parameter without a default and comes first. So a no-argument call
    // resolves to the overload above, and a call with a leading Long resolves here.
    return PickVisualMediaRequest.Builder()
        .setMediaType(mediaType)
        .setMaxItems(maxItems)
        .setOrderedSelection(isOrderedSelection)
        .setDefaultTab(defaultTab)
        .setAccentColor(accentColor)
        .build()
}
