/*
 * Holds one comment with its author, text, mentions, reply stats and like state. Only the like
 * flag, the voting and the root id can change after the comment is created.
 */
package app.comments.model

import app.mentions3.Mention
import com.cytario.tourmalet.feed.comments.domain.entity.CommentState
import java.util.Date

data class Comment(
    override val id: String,
    val user: UserThatCommented,
    val text: String,
    val userReplyTo: String,
    val mentions: List<Mention> = listOf(),
    val stats: CommentStats = CommentStats(),
    val created: Date? = null,
    val isEdited: Boolean = false,
    val isDeleted: Boolean = false,
    val isReplaced: Boolean = false,
    var voting: CommentVoting = CommentVoting(),
    var isLikedByMe: Boolean = false,
    var rootCommentId: String = "",
    val state: CommentState = CommentState()
) : HasId {

    /**
     * Applies a like or an unlike only when it changes the state, so a repeated call does nothing.
     * From 0 likes, true gives 1, true again stays at 1, and false then gives 0.
     */
    fun updateLikedByMe(liked: Boolean) {
        if (liked && isLikedByMe.not()) {
            isLikedByMe = true
            voting.counts.like++
        } else if (liked.not() && isLikedByMe) {
            isLikedByMe = false
            voting.counts.like -= 1
            // the like count never goes below zero
            if (voting.counts.like < 0) {
                voting.counts.like = 0
            }
        }
    }
}
