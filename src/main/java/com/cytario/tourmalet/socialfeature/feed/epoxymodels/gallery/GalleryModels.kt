package com.cytario.tourmalet.socialfeature.feed.epoxymodels.gallery

import com.airbnb.epoxy.EpoxyModel
import app.gallery.GalleryState
import app.media.resource.Image
import app.media.resource.ResourceHolder
import app.media.resource.Video

/**
 * Holds the gallery configuration types and the factory functions that turn resource holders into
 * Epoxy models.
 */
class GalleryModels {

    // ==================== Configuration Types ====================

    /** Media list configuration */
    data class MediaListConfig(
        val cardId: String,
        val mediaModelConfig: MediaModelConfig,
    )

    /** Media model configuration */
    data class MediaModelConfig(
        val desiredImageHeight: Int,
        val highResImage: String? = null,
    )

    /** Gallery listener */
    fun interface PositionListener {
        fun onPositionChanged(position: Int)
    }

    /** Preview mode */
    enum class PreviewMode {
        NONE,
        /**
         * GalleryController.createPreview picks this when the list holds more than one item, and
         * NONE otherwise.
         */
        PREVIEW_TOAST_ONLY,
        FULL_TOOLBAR,
    }

    /** Preview indicator configuration */
    data class PreviewIndicatorConfig(
        val previewMode: PreviewMode,
        val numberOfItems: Int,
    )

    /** Gallery tap listener for media taps */
    fun interface GalleryTapListener {
        /**
         * Receives only the card id, so every item in one card reports the same value.
         */
        fun onTap(cardId: String)
    }

    /** Video play listener for video taps */
    fun interface VideoPlayListener {
        /**
         * Both values come from the tapped Video's resource.
         */
        fun onPlay(url: String, mimeType: String)
    }

    companion object {

        /**
         * Creates a gallery model with configured media items and position listener.
         */
        fun createGallery(
            cardId: String,
            modelList: List<EpoxyModel<*>>,
            galleryState: GalleryState?,
            callbacks: PositionListener,
            previewMode: PreviewIndicatorConfig,
            closeAction: CloseAction? = null,
        ): ImageGalleryModel {
            // With no saved state the gallery opens at position 0; the expected position count
            // equals the model count, so an empty list gives zero.
            return ImageGalleryModel()
                .setKey(cardId)
                .setModels(
                    modelList,
                )
                .setTotalExpectedPositions(modelList.size)
                .setPreviewIndicatorConfig(previewMode)
                .setClearListener { }
                .setCurrentPosition(galleryState?.positionInCarousel ?: 0)
                .setPositionListener { position -> callbacks.onPositionChanged(position) }
        }

        /**
         * Builds a list of media models from resource holders.
         *
         * @param supportedMediaCollection The collection of resource holders to process
         * @param mediaListConfig Configuration for the media list
         * @param galleryTapCallback Callback invoked when user taps on media
         * @param galleryVideoPlay Callback invoked when user taps on video play button
         * @return List of epoxy models for the media items
         */
        fun buildModels(
            supportedMediaCollection: Collection<ResourceHolder>,
            mediaListConfig: MediaListConfig,
            galleryTapCallback: GalleryTapListener?,
            galleryVideoPlay: VideoPlayListener?,
        ): List<EpoxyModel<*>> {
            // Rebuild list of only supported types (Image or Video)
            val list = supportedMediaCollection.filter { it is Image || it is Video }

            // Output follows input order. Keys join a type prefix, the card id and the holder's
            // hashCode, so images and videos in one card never share a key. A null callback makes
            // taps do nothing.
            return list.mapNotNull { e ->
                when (e) {
                    is Image -> MediaModel()
                        .setKeys("image_media_item", mediaListConfig.cardId, e.hashCode().toString())
                        .setClickListener2 { galleryTapCallback?.onTap(mediaListConfig.cardId) }
                        .setMediaConfig(mediaListConfig.mediaModelConfig)
                        .setImageResource(e.resource.url)
                    is Video -> VideoModel()
                        .setKeys("video_media_item", mediaListConfig.cardId, e.hashCode().toString())
                        .setVideoResource(e.resource.url)
                        .setVideoThumbnail(e.thumbnail?.url)
                        .setMediaConfig(mediaListConfig.mediaModelConfig)
                        .setClickListener { galleryVideoPlay?.onPlay(e.resource.url, e.resource.mimeType.orEmpty()) }
                    else -> null
                }
            }
        }
    }

    interface CloseAction
}
