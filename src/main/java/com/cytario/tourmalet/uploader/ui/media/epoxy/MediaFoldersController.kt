package com.cytario.tourmalet.uploader.ui.media.epoxy

import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.epoxy.q_2
import media.MediaFolder
import app.epoxy2.LibraryFolderItemBindingModel

/**
 * navigate receives the folder's index in the list at the last build, plus its key.
 */
class MediaFoldersController(
    val navigate: (Int, String) -> Unit,
) : TypedEpoxyController<List<MediaFolder>>(q_2.c(), q_2.c()) {

    override fun buildModels(media: List<MediaFolder>?) {
        media?.forEachIndexed { index, mediaFolder -> buildFolders(index, mediaFolder) }
    }

    private fun buildFolders(position: Int, media: MediaFolder) {
        LibraryFolderItemBindingModel().apply {
            // Keys must be unique within the list, since each serves as the model id.
            id(media.key)
            subtitle(media.title)
            actionText(media.key)
            label(media.length.toString())
            clickListener() {
                navigate(position, media.key)
            }
        }
            .also { add(it) }
    }
}
