package com.cytario.tourmalet.feed.telemetry

import analytics.AnalyticsHolder
import app.analytics4.CustomEvent
import app.analytics4.Event
import app.analytics4.JourneyResult
import app.analytics4.UserJourneyEvent
import app.ui.events.Succeeded
import javax.inject.Inject

/**
 * Sends what the user does in the feed screens (hashtags and links in a post, gallery pages, the
 * hashtag feed's journey) to the app's analytics logger.
 */
class FeedAnalytics @Inject constructor() {

    private fun send(event: Event) = event.log(AnalyticsHolder.defaultLogger())

    fun trackHashtagClicked(postId: String, name: String) =
        send(CustomEvent("hashtag_tapped", mapOf("item_id" to postId, "hashtag" to name)))

    fun trackLinkClicked(postId: String, url: String) =
        send(CustomEvent("url_opened", mapOf("item_id" to postId, "url" to url)))

    fun trackGalleryPage(galleryId: String, item: String, parent: String) =
        send(CustomEvent("gallery_image_viewed", mapOf("item_id" to galleryId, "index" to item, "parent" to parent)))

    /** The hashtag feed's journey: whether the post the user came for was found. */
    fun trackJourneyResult(success: Boolean) =
        send(
            UserJourneyEvent(
                "hashtag_feed",
                null,
                if (success) JourneyResult.Custom(Succeeded.description) else JourneyResult.Failure
            )
        )
}
