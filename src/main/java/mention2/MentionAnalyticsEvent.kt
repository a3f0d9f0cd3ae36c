/*
 * Names the two mention analytics events as fixed NamedValue objects.
 */
package mention2

import app.ui.events.NamedValue

sealed class MentionAnalyticsEvent(name: String) : NamedValue(name) {
    object CommentMentionEvent : MentionAnalyticsEvent("mention_user_comment")

    object UploadMentionEvent : MentionAnalyticsEvent("mention_user_upload")
}
