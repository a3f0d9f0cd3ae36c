/*
 * Holds a comment's like count, nested under counts, with both defaulting to zero.
 */
package com.cytario.tourmalet.comments.domain.entity

import androidx.annotation.Keep

@Keep
data class CommentVoting(
    var counts: VotingCounts = VotingCounts()
) {
    @Keep
    class VotingCounts(
        var like: Int = 0
    )
}
