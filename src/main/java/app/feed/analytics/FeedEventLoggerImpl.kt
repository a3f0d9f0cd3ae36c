/*
 * Implements FeedEventLogger by building one analytics event per call and passing it to the
 * TrackerLogger through the event's own log method. Search start is recorded as a user-journey
 * step. The filter and go-live calls are custom events whose names and item key come from the
 * constants in the companion object.
 */
package app.feed.analytics

import app.analytics4.CustomEvent
import app.analytics4.JourneyResult
import app.analytics4.UserJourneyEvent
import analytics.TrackerLogger

class FeedEventLoggerImpl(
    private val analytics: TrackerLogger,
) : FeedEventLogger {

    /**
     * A null id or source is sent as an empty string, so the context map always has both keys; the
     * step is recorded with a Skipped result.
     */
    override fun logSearchStarted(firebaseId: String?, fromView: String?) = UserJourneyEvent(
        journey = "search",
        step = "search_started",
        result = JourneyResult.Skipped,
        context = mapOf(
            "user_id" to (firebaseId ?: ""),
            "presenting_source" to (fromView ?: ""),
        ),
    ).log(analytics)

    override fun logFilterItemSelected(filter: String) = CustomEvent(
        type = EVENT_FILTER_ITEM_SELECTED,
        context = mapOf(PARAM_ITEM_ID to filter),
    ).log(analytics)

    override fun logFilterBarScrolled() = CustomEvent(EVENT_FILTER_BAR_SCROLLED)
        .log(analytics)

    override fun logGoLiveTapped(raceId: String) = CustomEvent(
        type = EVENT_GO_LIVE_TAPPED,
        context = mapOf(
            PARAM_ITEM_ID to raceId,
        ),
    ).log(analytics)

    companion object {
        const val EVENT_FILTER_ITEM_SELECTED = "feed_filter_bar_item_selected"
        const val EVENT_FILTER_BAR_SCROLLED = "feed_filter_bar_scrolled"
        const val EVENT_GO_LIVE_TAPPED = "app_wide_go_live_tapped"
        const val PARAM_ITEM_ID = "item_id"
    }
}
