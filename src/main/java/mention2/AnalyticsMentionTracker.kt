/*
 * Logs mention activity as UserInteractionEvent records, using TextField and Entered, through
 * TrackerLogger. A comment mention sends the comment id under item_id, and both kinds send the
 * mentioned usernames under value_str. The event name comes from the matching
 * MentionAnalyticsEvent object.
 */
package mention2

import app.analytics4.UserInteractionEvent
import app.mentions3.Mention
import analytics.TrackerLogger
import app.ui.events.Entered
import app.ui.events.TextField

/**
 * Tracks mention interactions in comments/uploads and emits relevant events.
 */
class AnalyticsMentionTracker(
    private val analytics: TrackerLogger,
) : MentionTracker {
    /**
     * Usernames are joined in list order with no spaces, so a and b become "a,b" and an empty list
     * yields an empty string.
     */
    private fun List<Mention>.joinNames(): String =
        map { it.username }
            .joinToString(",")

    /**
     * Emits event for tracking comment mentions
     */
    override fun trackCommentMentions(commentId: String, mentions: List<Mention>) =
        UserInteractionEvent(
            MentionAnalyticsEvent.CommentMentionEvent,
            TextField,
            Entered,
            mapOf(
                "item_id" to commentId,
                "value_str" to mentions.joinNames()
            )
        ).log(analytics)

    /**
     * Emits event for tracking upload mentions
     */
    override fun trackUploadMentions(mentions: List<Mention>) =
        UserInteractionEvent(
            MentionAnalyticsEvent.UploadMentionEvent,
            TextField,
            Entered,
            mapOf("value_str" to mentions.joinNames())
        ).log(analytics)
}
