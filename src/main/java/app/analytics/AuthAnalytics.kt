package app.analytics

import analytics.TrackerLogger
import app.analytics4.CustomEvent

/**
 * Sends what happens on the sign-in screen to the app's analytics logger.
 */
class AuthAnalytics(private val analytics: TrackerLogger) {

    /**
     * The video the user was watching when sign-in was asked for.
     */
    fun logVideoWatched(videoId: String, videoTitle: String) {
        analytics.log(CustomEvent("video_watched", mapOf("video_id" to videoId, "video_title" to videoTitle)))
    }
}
