package analytics

import app.analytics2.SearchEventHandler
import app.analytics6.PiPEnter

/**
 * Player screen analytics: records the video that was playing when picture-in-picture started.
 */
class PlayerAnalytics(private val eventHandler: SearchEventHandler) {
    fun trackVideo(videoId: String, title: String, analyticsId: String) {
        eventHandler.dispatchEvent(
            PiPEnter(mapOf("id" to videoId, "item_name" to title, "item_analytics_id" to analyticsId))
        )
    }
}
