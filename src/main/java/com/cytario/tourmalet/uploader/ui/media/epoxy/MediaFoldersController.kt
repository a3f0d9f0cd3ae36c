/*
 * Turns a list of media folders into one bound folder row each, using an Epoxy typed controller
 * whose model building and diffing run on the async background handler; tapping a row calls
 * navigate with that row's index and the folder's name.
 */
package com.cytario.tourmalet.uploader.ui.media.epoxy

import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.epoxy.EpoxyAsyncUtil
import media.MediaFolder
import app.epoxy2.LibraryFolderItemBindingModel

/**
 * navigate receives the folder's index in the list at the last build, plus its name.
 */
class MediaFoldersController(
    val navigate: (Int, String) -> Unit,
) : TypedEpoxyController<List<MediaFolder>>(EpoxyAsyncUtil.getAsyncBackgroundHandler(), EpoxyAsyncUtil.getAsyncBackgroundHandler()) {

    override fun buildModels(media: List<MediaFolder>?) {
        media?.forEachIndexed { index, mediaFolder -> buildFolders(index, mediaFolder) }
    }

    private fun buildFolders(position: Int, media: MediaFolder) {
        LibraryFolderItemBindingModel().apply {
            // The cover value is the model id, so it must differ between folders for Epoxy to tell
            // the rows apart.
            setId(media.cover)
            setFolderName(media.name)
            setImage(media.cover)
            setFolderCount(media.count.toString())
            openFolder {
                navigate(position, media.name)
            }
        }
            .also { add(it) }
    }
}
