package mention2

import app.mentions3.Mention

/**
 * Tracks mention interactions in comments/uploads and emits relevant events.
 */
interface MentionTracker {
    /**
     * Emits event for tracking comment mentions
     */
    fun trackCommentMentions(commentId: String, mentions: List<Mention>)

    /**
     * Emits event for tracking upload mentions
     */
    fun trackUploadMentions(mentions: List<Mention>)
}
