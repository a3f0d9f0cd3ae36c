/*
 * Mutable base of the vote classes; created defaults to the moment the object is constructed.
 */
package com.cytario.tourmalet.feed.model

import androidx.annotation.Keep
import java.util.Date

@Keep
internal abstract class Vote protected constructor(
    var _id: String = "",
    var type: String = "",
    var subtype: String = "",
    var user: VotingUser = VotingUser(),
    var created: Date = Date()
) {
    /**
     * Type strings passed by PollVote and QuizVote.
     */
    companion object {
        const val POLL_VOTE = "answer"
        const val QUIZ_VOTE = "quiz_answer"
    }
}
