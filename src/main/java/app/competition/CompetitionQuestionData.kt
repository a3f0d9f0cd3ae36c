/*
 * Pairs a question with its closing date; isOpen compares that date with the current clock on
 * every read.
 */
package app.competition

import java.time.Instant

data class CompetitionQuestionData(
    val questionData: QuestionData,
    val closingDate: Instant,
    private val termsUrl: String
) {
    val isOpen: Boolean
        get() = closingDate > Instant.now()
}
