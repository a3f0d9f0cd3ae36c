/*
 * Holds one question's text, responses, correct values and answer detail; totalCount is the only
 * var and starts at zero.
 */
package app.competition

import kotlin.collections.emptyList

data class QuestionData(
    val question: String,
    val responseType: String = "SINGLE",
    val responses: List<Response> = emptyList(),
    val correct: List<Int> = emptyList(),
    var totalCount: Long = 0,
    val answerDetail: String = ""
)
