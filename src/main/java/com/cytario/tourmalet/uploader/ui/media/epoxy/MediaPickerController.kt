/*
 * Builds one bound media row per item view model on the Epoxy async background handler, keyed by
 * the item's id; a click hands the item back to its own onItemClick callback.
 */
package com.cytario.tourmalet.uploader.ui.media.epoxy

import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.epoxy.EpoxyAsyncUtil
import media.ItemViewModel
import app.epoxy2.LibraryMediaItemBindingModel

class MediaPickerController : TypedEpoxyController<List<ItemViewModel>>(EpoxyAsyncUtil.getAsyncBackgroundHandler(), EpoxyAsyncUtil.getAsyncBackgroundHandler()) {

    override fun buildModels(media: List<ItemViewModel>?) {
        // A null list builds no rows.
        media?.forEach { buildMediaComponent(it) }
    }

    private fun buildMediaComponent(media: ItemViewModel) {
        LibraryMediaItemBindingModel()
            .apply {
                id(media.id)
                setMediaData(media)
                setOnClick { media.onItemClick.invoke(media) }
            }
            .also { add(it) }
    }
}
