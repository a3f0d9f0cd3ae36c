/*
 * Poll vote holding a single answer index, typed POLL_VOTE with an empty subtype.
 */
package com.cytario.tourmalet.feed.domain.model

import androidx.annotation.Keep

@Keep
class PollVote(
    id: String,
    user:VotingUser,
    val answer: Int
) : Vote(id,POLL_VOTE,"",user)
