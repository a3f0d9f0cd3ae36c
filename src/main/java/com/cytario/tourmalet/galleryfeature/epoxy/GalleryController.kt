/*
 * Turns a media list and a card id into one gallery Epoxy model. buildModels hands both to
 * renderMedia, which converts the media into gallery items and builds the gallery from the state
 * that galleryDataSource holds for that card. A file-path tap goes to galleryEvents.onMediaClick,
 * and an item tap records the position as that card's selection in galleryDataSource. A null media
 * list adds no models, so the screen stays empty.
 */
package com.cytario.tourmalet.galleryfeature.epoxy

import com.airbnb.epoxy.Typed2EpoxyController
import com.cytario.core.feed.model.events.GalleryEvents
import com.cytario.core.feed.model.gallery.Gallery
import com.cytario.core.feed.model.media.Media
import com.cytario.tourmalet.base.gallery.GalleryDataSource
import com.cytario.tourmalet.base.gallery.GallerySelection

/**
 * Controller for displaying a gallery
 */
class GalleryController(
    private val galleryEvents: GalleryEvents,
    private val placeHolderResource: Int,
    private val screenHeight: Int,
    private val galleryClose: Gallery.CloseListener,
    private val galleryDataSource: GalleryDataSource
) : Typed2EpoxyController<List<Media>, String>() {

    private fun renderMedia(media: List<Media>?, cardId: String) {
        media?.let { mediaList ->
            val galleryItems = Gallery.toGalleryItems(
                mediaList,
                Gallery.ItemConfig(
                    "gallery_controller_id",
                    placeHolderResource,
                    Gallery.ViewConfig(
                        screenHeight,
                        true,
                        true
                    )
                ),
                null,
                object : Gallery.FilePathListener {
                    override fun onFilePath(filePath: String, mediaTypeString: String?) {
                        galleryEvents.onMediaClick(filePath, mediaTypeString)
                    }
                }
            )
            // The indicator count is the number of converted gallery items, so a list of 5 media
            // gives an indicator for 5 positions.
            add(
                Gallery.buildGallery(
                    "gallery_item",
                    galleryItems,
                    galleryDataSource.stateFor(cardId),
                    object : Gallery.ItemClickListener {
                        override fun onItemClick(position: Int) {
                            // This writes under the same cardId that stateFor reads during the
                            // build, so a later rebuild of this card starts from the tapped
                            // position.
                            galleryDataSource.select(cardId, GallerySelection(position))
                        }
                    },
                    Gallery.IndicatorConfig(Gallery.IndicatorType.FULL_TOOLBAR, galleryItems.size),
                    galleryClose
                )
            )
        }
    }

    /**
     * When setData receives a null list, renderMedia skips it and the controller shows nothing.
     */
    override fun buildModels(data1: List<Media>?, cardId: String) {
        renderMedia(data1, cardId)
    }
}
