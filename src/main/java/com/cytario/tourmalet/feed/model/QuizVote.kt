/*
 * Vote fixed to type QUIZ_VOTE and an empty subtype, holding a list of Int answers.
 */
package com.cytario.tourmalet.feed.model

import androidx.annotation.Keep

@Keep
internal class QuizVote(
    id: String,
    user: VotingUser,
    val answers: List<Int>
) : Vote(
    id,
    Vote.QUIZ_VOTE,
    subtype = "",
    user
)
