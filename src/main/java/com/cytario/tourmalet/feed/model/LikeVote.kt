package com.cytario.tourmalet.feed.model

import androidx.annotation.Keep
import com.cytario.core.feed.model.voting.type.LikeVoteType

/**
 * Type and subtype always come from LikeVoteType; only id and user vary.
 */
@Keep
internal class LikeVote(
    id: String = "",
    user: VotingUser = VotingUser()
) : NormalVote(
    id,
    LikeVoteType().type,
    LikeVoteType().subtype,
    user
)
