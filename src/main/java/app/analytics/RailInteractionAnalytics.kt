package app.analytics

import analytics.TrackerLogger
import app.analytics4.UserInteractionEvent
import app.ui.events.Item
import app.ui.events.NamedValue
import app.ui.events.Rail
import app.ui.events.Selected

/**
 * Sends taps in the watch pages' rails: a rail item, a rail's "more" link, or a piece of content,
 * each with the page and the rail (location) it sits in.
 */
class RailInteractionAnalytics(private val analytics: TrackerLogger) {

    private fun send(element: String, context: Map<String, String>) {
        UserInteractionEvent(object : NamedValue(element) {}, Rail, Selected, context).log(analytics)
    }

    fun trackRailItemTap(page: String, location: String) =
        send("rail_item", mapOf("page" to page, "location" to location))

    fun trackRailMoreTap(page: String, location: String) =
        send("rail_more", mapOf("page" to page, "location" to location))

    fun trackContentTap(
        contentId: String,
        contentTitle: String,
        contentType: String,
        page: String,
        location: String,
    ) = send(
        "rail_content",
        mapOf(
            "item_id" to contentId,
            "item_name" to contentTitle,
            "item_analytics_id" to contentType,
            "page" to page,
            "location" to location,
        )
    )
}
