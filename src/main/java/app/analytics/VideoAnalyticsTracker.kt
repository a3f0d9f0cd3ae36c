/*
 * Turns user actions on the video page into analytics events and sends them through the injected
 * TrackerLogger. Each button method builds a string map of item details and wraps it in a
 * UserInteractionEvent with a NamedValue event object, the Button2 element type and Selected, then
 * calls log on that event. The search method instead wraps its map in a UserJourneyEvent and
 * passes it to logJourney. The only state is the logger, so the methods can be called in any
 * order.
 */
package app.analytics

import app.analytics4.JourneyResult
import app.analytics4.UserInteractionEvent
import app.analytics4.UserJourneyEvent
import app.ui.events.Button2 as Button
import app.ui.events.Selected
import analytics.TrackerLogger
import app.video.ContentItem

/**
 * A specialized tracker for video-specific analytics events.
 */
class VideoAnalyticsTracker(private val analytics: TrackerLogger) {

    /**
     * Play-from-start and watch-live send the same three keys, with videoId under user_id; only
     * the event object differs.
     */
    fun trackPlayFromStart(videoId: String, videoName: String, analyticsId: String) {
        mapOf(
            "user_id" to videoId,
            "item_name" to videoName,
            "item_analytics_id" to analyticsId,
        ).let {
            UserInteractionEvent(PlayFromStartEvent, Button, Selected, it)
        }.log(analytics)
    }

    fun trackWatchLive(videoId: String, videoName: String, analyticsId: String) {
        mapOf(
            "user_id" to videoId,
            "item_name" to videoName,
            "item_analytics_id" to analyticsId,
        ).let {
            UserInteractionEvent(WatchLiveEvent, Button, Selected, it)
        }.log(analytics)
    }

    /**
     * Watchlist add and remove differ only in their event object, and both read id, title and
     * analyticsId from the Video.
     */
    fun trackWatchlistAdd(video: ContentItem.Video) {
        mapOf(
            "feature" to "video_details_page",
            "id" to video.videoId,
            "item_name" to video.title,
            "item_analytics_id" to video.analyticsId
        ).let {
            UserInteractionEvent(WatchlistAddEvent, Button, Selected, it)
        }.log(analytics)
    }

    fun trackWatchlistRemove(video: ContentItem.Video) {
        mapOf(
            "feature" to "video_details_page",
            "id" to video.videoId,
            "item_name" to video.title,
            "item_analytics_id" to video.analyticsId
        ).let {
            UserInteractionEvent(WatchlistRemoveEvent, Button, Selected, it)
        }.log(analytics)
    }

    fun trackInfoClick() {
        mapOf(
            "feature" to "video_details_page",
        ).let {
            UserInteractionEvent(InfoButtonEvent, Button, Selected, it)
        }.log(analytics)
    }

    fun trackSearchStarted(userId: String, source: String) {
        mapOf(
            "user_id" to userId,
            "presenting_source" to source,
        ).let {
            // Every search start is logged with the journey result Skipped.
            UserJourneyEvent("search", "search_started", JourneyResult.Skipped, it)
        }.run(analytics::logJourney)
    }
}
