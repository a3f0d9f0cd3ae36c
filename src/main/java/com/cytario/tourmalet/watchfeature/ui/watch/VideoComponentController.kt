package com.cytario.tourmalet.watchfeature.ui.watch

import com.airbnb.epoxy.Typed3EpoxyController
import com.cytario.core.feed.model.LoadState
import com.cytario.core.feed.model.gallery.GalleryCallbacks
import com.cytario.core.feed.model.gallery.GalleryData
import com.cytario.core.feed.model.gallery.GalleryModel
import com.cytario.core.feed.model.media.MediaItem
import com.cytario.tourmalet.base.analytics.AnalyticsEvents
import com.cytario.tourmalet.navigation.model.NavigationEvent

/**
 * A typed epoxy controller responsible for binding the image gallery of a video.
 */
internal class VideoComponentController(
	private val watchConfig: WatchConfig
) : Typed3EpoxyController<LinkedHashSet<MediaItem>, String, LoadState>() {

	/**
	 * @param videoId The current video identifier.
	 * @return The callback listener for a given video id, used to track and navigate
	 * when the user clicks on an image.
	 */
	private fun watchCallback(videoId: String): GalleryCallbacks.ImageClickListener {
		return object: GalleryCallbacks.ImageClickListener {
			override fun onItemClicked(itemId: String) {
				watchConfig.analytics.track("gallery_image_viewed", AnalyticsEvents.create {
					setContentId(videoId)
					// When findItem returns null, the position is sent as the string "null".
					setPosition(watchConfig.galleryRepo.findItem(itemId)?.position.toString())
				})

				// Tracking still happens when navigator is null; only the navigation is skipped.
				watchConfig.navigator?.navigate(NavigationEvent.OpenImage(videoId, true))
			}
		}
	}

	override fun buildModels(
		data: LinkedHashSet<MediaItem>,
		videoId: String,
		loadState: LoadState
	) {
		val dataClass = GalleryData(
			items = data,
			videoComponentTitle = videoId,
			imageLoader = watchConfig.imageLoader,
			analytics = watchConfig.analytics,
			navigator = watchConfig.navigator,
			dateFormatter = watchConfig.dateFormatter,
			galleryRepository = watchConfig.galleryRepo,
			errorHandler = watchConfig.errorHandler,
			callbacks = watchCallback(videoId)
		)

		val galleryModel = GalleryModel(dataClass)
		// Retry passes the same three values to setData, which builds the models again with the
		// unchanged loadState.
		galleryModel.toEpoxyModel(galleryModel.modelId(), object: GalleryModel.RetryListener {
			override fun onRetry() {
				setData(
					data,
					videoId,
					loadState
				)
			}
		}).also(this::add)
	}
}
