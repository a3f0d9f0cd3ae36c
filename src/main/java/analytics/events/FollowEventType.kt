/*
 * Defines three named event types: a suggested profile, a follow from the feed and a follow from
 * suggestions.
 */
package analytics.events

import app.ui.events.NamedValue

sealed class FollowEventType(name: String) : NamedValue(name) {
    object SuggestedProfileEventType : FollowEventType("suggested_profile")
    object FollowFromFeedEventType : FollowEventType("follow_from_feed")
    object FollowFromSuggestedEventType : FollowEventType("follow_from_suggested")
}
