/*
 * Vote fixed to type POLL_VOTE and an empty subtype, holding one Int answer.
 */
package com.cytario.tourmalet.feed.model

import androidx.annotation.Keep

@Keep
internal class PollVote(
    id: String,
    user: VotingUser,
    val answer: Int
) : Vote(
    id,
    Vote.POLL_VOTE,
    subtype = "",
    user
)
