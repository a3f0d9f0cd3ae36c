/*
 * Turns media items into list view models and builds a display string from limit keys, with
 * formatted text taken from the resource provider. mapFolders keeps the input order and makes one
 * view model per item. Every view model gets the same click callback and has its checkbox hidden.
 */
package app.mediafolders

import app.context.ResourceProvider
import app.epoxy2.StringIds
import media.ItemViewModel
import media.MediaItem2
import daldevo.LimitKey

class MediaFolderMapper(private val resources: ResourceProvider) {

    fun mapFolders(
        mediaFolders: List<MediaItem2>,
        clicker: (ItemViewModel) -> Unit
    ): List<ItemViewModel> {
        return mediaFolders.map { mediaFolder ->
            createFolderItem(mediaFolder, clicker)
        }
    }

    /**
     * Copies the id, uri, name, mime type and video flag across unchanged, and keeps the source
     * item on the view model too.
     */
    private fun createFolderItem(mediaItem: MediaItem2, clicker: (ItemViewModel) -> Unit) =
        ItemViewModel(
            mediaItem = mediaItem,
            uid = mediaItem.id,
            image = mediaItem.uri,
            title = mediaItem.name,
            type = mediaItem.mimeType,
            visualIcon = mediaItem.isVideo,
            displayCheckbox = false,
            onClick = clicker
        )

    fun formatLimits(limitsKeys: List<LimitKey>): String {
        // This when has no else, so adding a LimitKey value stops compilation until it is mapped
        // here. [First, Second] gives both formatted strings joined by ", ", and empty input gives
        // "".
        val limits =limitsKeys.joinToString(", ") {
            when (it) {
                // Each key has a fixed number string as its format argument, so changing a shown
                // limit means editing it here.
                LimitKey.First -> resources.getFormattedString(StringIds.firstLimitFormat, "10")
                LimitKey.Second -> resources.getFormattedString(StringIds.secondLimitFormat, "3")
                LimitKey.Third -> resources.getFormattedString(StringIds.thirdLimitFormat, "600")
                LimitKey.Fourth -> resources.getFormattedString(StringIds.fourthLimitFormat, "650")
            }
        }
        return limits
    }
}
