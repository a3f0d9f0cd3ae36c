package app.analytics

import analytics.AnalyticsHolder
import app.analytics.events.UserInteractionEvent

/**
 * Sends the watch tiles' video taps (info, trailer) to the analytics logger the app installed,
 * as a user interaction event on the video.
 */
object Analytics {

    fun track(videoInfo: UserInteractionEvent.VideoInfo, isTrailerView: Boolean = false) {
        AnalyticsHolder.analytics.log(
            UserInteractionEvent(
                element = if (isTrailerView) "trailer" else "video_info",
                type = "button",
                itemId = videoInfo.videoId,
                itemName = videoInfo.videoTitle,
                origin = videoInfo.origin,
            )
        )
    }
}
