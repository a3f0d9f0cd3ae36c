/*
 * Quiz vote holding a list of answer indices, typed QUIZ_VOTE with an empty subtype.
 */
package com.cytario.tourmalet.feed.domain.model

import androidx.annotation.Keep

@Keep
class QuizVote(
    id: String,
    user:VotingUser,
    val answers: List<Int>
) : Vote(id, QUIZ_VOTE,"",user)
