/*
 * Vote for a competition answer, holding the chosen answer indices, with an empty subtype.
 */
package com.cytario.tourmalet.feed.domain.model

import androidx.annotation.Keep

@Keep
class CompetitionVote (
    id: String,
    user:VotingUser,
    val answers: List<Int>
) : Vote(id,COMPETITION_VOTE,"",user)
