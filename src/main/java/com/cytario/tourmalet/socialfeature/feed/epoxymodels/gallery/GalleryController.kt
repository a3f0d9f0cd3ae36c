/*
 * Builds the Epoxy models for one feed gallery from a GalleryConfig. buildGalleryModels turns the
 * config's media into image and video models, and createPreview wraps such a list in an
 * ImageGalleryModel keyed by videoId. Both share galleryConfig.galleryViewState under that key:
 * scrolling stores the carousel position, and a video tap reads it back to form the id passed to
 * onVideoTapped.
 */
package com.cytario.tourmalet.socialfeature.feed.epoxymodels.gallery

import com.airbnb.epoxy.EpoxyModel
import app.feed.model3.FeedStatus
import app.gallery.GalleryState

/**
 * Controller that manages ImageGalleryModel creation and media list building.
 */
class GalleryController(
    private val galleryConfig: GalleryConfig,
) {
    private var viewModel: FeedStatus? = null

    fun createPreview(
        mediaRenderableList: List<EpoxyModel<*>>,
        galleryScrollListener: () -> Unit,
    ): ImageGalleryModel {
        // galleryState is null, so the gallery opens at position 0. More than one item selects
        // PREVIEW_TOAST_ONLY: three models give toast mode with a count of 3, and a single model
        // gives NONE.
        return GalleryModels.createGallery(
            cardId = galleryConfig.videoId,
            modelList = mediaRenderableList,
            galleryState = null,
            callbacks = object : GalleryModels.PositionListener {
                override fun onPositionChanged(position: Int) {
                    // The position is reported at once as a string, so 2 becomes "2", before the
                    // stored state is touched.
                    galleryConfig.onGalleryScrolled.invoke(position.toString())
                    galleryConfig.transientStateHandler.post {
                        val currentState = galleryConfig.galleryViewState.get(galleryConfig.videoId)
                        // An existing state keeps its other fields and changes only its position.
                        // With no entry, a new GalleryState holds just the position.
                        val updatedState = currentState?.withPosition(position) ?: GalleryState(positionInCarousel = position)
                        galleryConfig.galleryViewState.put(galleryConfig.videoId, updatedState)

                        viewModel?.let {
                            galleryScrollListener()
                        }
                    }
                }
            },
            previewMode = GalleryModels.PreviewIndicatorConfig(
                if (mediaRenderableList.size > 1) GalleryModels.PreviewMode.PREVIEW_TOAST_ONLY else GalleryModels.PreviewMode.NONE,
                mediaRenderableList.size,
            ),
        )
    }

    fun buildGalleryModels(): List<EpoxyModel<*>> {
        return GalleryModels.buildModels(
            supportedMediaCollection = galleryConfig.data,
            mediaListConfig = GalleryModels.MediaListConfig(
                cardId = galleryConfig.videoId,
                mediaModelConfig = GalleryModels.MediaModelConfig(
                    desiredImageHeight = galleryConfig.imageSpec.imageAspectHeight,
                ),
            ),
            galleryTapCallback = galleryConfig.galleryTapCallback,
            galleryVideoPlay = object : GalleryModels.VideoPlayListener {
                override fun onPlay(url: String, mimeType: String) {
                    // Reads the position that the scroll callback last saved under the same
                    // videoId key.
                    val galleryState = galleryConfig.galleryViewState.get(galleryConfig.videoId)
                    // With no saved state this is "0", the preview's start; position 3 gives "3".
                    val newVideoId = (galleryState?.positionInCarousel ?: 0).toString()
                    galleryConfig.onVideoTapped(newVideoId, url, mimeType)
                }
            },
        )
    }
}
