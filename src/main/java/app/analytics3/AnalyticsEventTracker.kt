/*
 * Turns profile interactions into analytics events and logs them through the injected
 * TrackerLogger. Social link and bio opens become UrlOpenedEvent entries tagged with the profile
 * screen and a user_id/url map. Follows become a custom follow_user event.
 */
package app.analytics3

import analytics.TrackerLogger
import app.analytics4.CustomEvent
import app.analytics4.UrlOpenedEvent

class AnalyticsEventTracker(
    private val analytics: TrackerLogger
) : EventTracker {
    override fun trackSocialLink(userId: String, url: String) {
        UrlOpenedEvent(
            NamedEvent.SocialLinkEvent,
            ScreenEvent.ProfileEvent,
            mapOf("user_id" to userId, "url" to url)
        ).log(analytics)
    }

    override fun trackUserBio(userId: String, url: String) {
        UrlOpenedEvent(
            NamedEvent.UserBioEvent,
            ScreenEvent.ProfileEvent,
            mapOf("user_id" to userId, "url" to url)
        ).log(analytics)
    }

    override fun trackFollow(
        method: String,
        id: String,
        userIdBeingFollowed: String,
        source: String?
    ) {
        CustomEvent(
            "follow_user",
            mapOf<String, Any>(
                "method" to method,
                "follower" to id,
                "subject" to userIdBeingFollowed,
                "source" to source.orEmpty()
            )
        ).log(analytics)
    }
}
