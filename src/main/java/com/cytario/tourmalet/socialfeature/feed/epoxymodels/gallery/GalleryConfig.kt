/*
 * Immutable bundle of what a gallery card needs: an insertion-ordered set of media holders,
 * sizing, a handler, a card store, and tap, video and scroll callbacks.
 */
package com.cytario.tourmalet.socialfeature.feed.epoxymodels.gallery

import android.os.Handler
import app.feed.model3.FeedMeasurement
import app.gallery.CardStore
import app.media.resource.ResourceHolder

data class GalleryConfig(
    val data: LinkedHashSet<ResourceHolder>,
    val videoId: String,
    val imageSpec: FeedMeasurement,
    val transientStateHandler: Handler,
    val galleryViewState: CardStore,
    val galleryTapCallback: GalleryModels.GalleryTapListener,
    val onVideoTapped: (String, String, String) -> Unit,
    val onGalleryScrolled: (String) -> Unit
)
