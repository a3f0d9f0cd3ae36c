/*
 * Wraps a mutable like count. VoteCounts is not a data class, so equality compares it by identity.
 */
package app.comments.model

data class CommentVoting(
    val counts: VoteCounts = VoteCounts(),
) {
    class VoteCounts(
        var like: Int = 0,
    )
}
