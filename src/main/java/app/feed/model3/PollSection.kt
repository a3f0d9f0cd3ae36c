/*
 * Describes a poll: its question, answer sections, total answer count, voted position, the correct
 * integer list and detail text.
 */
package app.feed.model3

import app.answer.Position

data class PollSection(
    val question: String,
    val answers: List<AnswerSection>,
    val answersCount: Long,
    val votedPosition: Position,
    val correct : List<Int>,
    val answerDetail : String,
)
