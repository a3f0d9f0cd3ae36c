/*
 * Builds a NormalVote whose type and subtype come from fresh LikeVoteType instances.
 */
package com.cytario.tourmalet.feed.model

import androidx.annotation.Keep
import app.answer.Answer.Like as LikeVoteType

@Keep
internal class LikeVote(
    id: String = "",
    user: VotingUser = VotingUser()
) : NormalVote(
    id,
    LikeVoteType().answer,
    LikeVoteType().subtype,
    user
)
