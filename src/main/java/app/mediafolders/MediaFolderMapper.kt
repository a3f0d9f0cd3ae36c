package app.mediafolders

import app.context.ResourceProvider
import app.epoxy2.Strings
import app.mediaitems.ItemViewModel
import app.mediaitems.MediaItem2
import daldevo.LimitKey

class MediaFolderMapper(private val resources: ResourceProvider) {

    fun mapFolders(
        mediaFolders: List<MediaItem2>,
        clicker: (ItemViewModel) -> Unit
    ): List<ItemViewModel> {
        // One item per folder in the same order; an empty list maps to an empty list.
        return mediaFolders.map { mediaFolder ->
            createFolderItem(mediaFolder, clicker)
        }
    }

    private fun createFolderItem(mediaItem: MediaItem2, clicker: (ItemViewModel) -> Unit) =
        ItemViewModel(
            uid = mediaItem.uid,
            image = mediaItem.image,
            title = mediaItem.title,
            type = mediaItem.type,
            folderCount = mediaItem.folderCount,
            folderID = mediaItem.folderID,
            visualIcon = mediaItem.visualIcon,
            displayCheckbox = false,
            onClick = clicker
        )

    fun formatLimits(limitsKeys: List<LimitKey>): String {
        // This when has no else, so adding a LimitKey value stops compilation until it is mapped
        // here. [Ten, Three] gives both formatted strings joined by ", ", and empty input gives
        // "".
        val limits =limitsKeys.joinToString(", ") {
            when (it) {
                LimitKey.Ten -> resources.getFormattedString(Strings.LIMIT_TEN, "10")
                LimitKey.Three -> resources.getFormattedString(Strings.LIMIT_THREE, "3")
                LimitKey.SixHundred -> resources.getFormattedString(Strings.LIMIT_SIX_HUNDRED, "600")
                LimitKey.SixFifty -> resources.getFormattedString(Strings.LIMIT_SIX_FIFTY, "650")
            }
        }
        return limits
    }
}
