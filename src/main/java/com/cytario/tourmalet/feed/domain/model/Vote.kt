/*
 * Sealed base for every vote, holding id, type, subtype, voter and creation time; created defaults
 * to the moment of construction.
 */
package com.cytario.tourmalet.feed.domain.model

import androidx.annotation.Keep
import java.util.Date

@Keep
sealed class Vote(
    var _id: String = "",
    var type: String = "",
    var subtype: String = "",
    var user:VotingUser = VotingUser(),
    var created: Date = Date()) {

    /**
     * Type strings that PollVote, QuizVote and CompetitionVote pass to this constructor.
     */
    companion object {
        const val POLL_VOTE = "answer"
        const val QUIZ_VOTE = "quiz_answer"
        const val COMPETITION_VOTE = "competition_answer"
    }
}
