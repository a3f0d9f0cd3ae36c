/*
 * Models a user's answer to a card as a sealed hierarchy. Position answers carry selected
 * positions and text, likes carry a subtype, and reaction singletons each carry a fixed string.
 * The factory maps an action string onto one variant, and any unknown action becomes a Like whose
 * subtype is that action. The helper methods check the runtime variant to derive submission and
 * terms state, display text and a value string.
 */
package app.answer

sealed class Answer private constructor(val answer: String) {

    /**
     * Every subclass passes "answer" as its answer string, so getText reads textAnswers here
     * instead.
     */
    sealed class PositionsAnswer private constructor(val positions: List<Position>,
                                                     val textAnswers: List<String>) :
        Answer("answer") {

        class PlainAnswer(positions: List<Position>,
                          textAnswers: List<String> = emptyList()) :
            PositionsAnswer(positions, textAnswers)

        /**
         * The defaults make a competition answer count as submitted with terms not yet read.
         */
        class CompetitionAnswer(positions: List<Position>,
                                textAnswers: List<String> = emptyList(),
                                private val isSubmitted: Boolean = true,
                                private val isTermsRead: Boolean = false) :
            PositionsAnswer(positions, textAnswers) {

            fun isSubmitted(): Boolean = isSubmitted
            fun isTermsRead(): Boolean = isTermsRead
        }

        class QuizAnswer(positions: List<Position>,
                         textAnswers: List<String> = emptyList(),
                         private val isCorrect: Boolean = false) :
            PositionsAnswer(positions, textAnswers) {

            fun isCorrect(): Boolean = isCorrect
        }
    }

    data class Like(val subtype: String = "like") : Answer("like")

    object SuperNiceAnswer : Answer("supernice")
    object HotAnswer : Answer("hot")
    object NotAnswer : Answer("not")
    object HackAnswer : Answer("hack")
    object NiceAnswer : Answer("nice")
    object BodgeAnswer : Answer("bodge")
    object ShareAnswer : Answer("share")

    /**
     * Plain and quiz answers always count as submitted, competition answers report their flag, and
     * every other variant gives false.
     */
    fun isAnswerSubmitted() = if (this is PositionsAnswer) {
        if (this is PositionsAnswer.CompetitionAnswer) this.isSubmitted() else true
    } else {
        false
    }

    /**
     * Follows the same pattern as isAnswerSubmitted, so a PlainAnswer counts as having accepted
     * the terms.
     */
    fun hasAcceptedTerms() = if (this is PositionsAnswer) {
        if (this is PositionsAnswer.CompetitionAnswer) this.isTermsRead() else true
    } else {
        false
    }

    /**
     * The receiver plays no part: the result is whatever the lambda returns.
     */
    fun resolveWith(resolveMethodForCardType: () -> String): String {
        return resolveMethodForCardType()
    }

    /**
     * joinToString separates entries with ", ", so ["a", "b"] gives "a, b" and an empty list gives
     * "". A reaction gives its fixed string, for example HotAnswer gives "hot".
     */
    fun getText() = if (this is PositionsAnswer) {
        this.textAnswers.joinToString()
    } else {
        answer
    }

    /**
     * A QuizAnswer gives "1" or "0", a Like gives its subtype, and every other variant gives an
     * empty string.
     */
    fun getAnswerValue() = if (this is PositionsAnswer.QuizAnswer) {
        if (this.isCorrect()) "1" else "0"
    } else if (this is Like) {
        this.subtype
    } else {
        ""
    }

    companion object AnswerFactory {
        fun create(
            action: String,
            positions: List<Position> = listOf(Position.NoPosition)
        ): Answer {
            // Variants are built with default flags and no text answers: a quiz answer is never
            // correct here. For example, create("wow") gives Like("wow"), whose getAnswerValue is
            // "wow" while getText is "like".
            return when (action) {
                "competition_answer" -> PositionsAnswer.CompetitionAnswer(positions)
                "answer" -> PositionsAnswer.PlainAnswer(positions)
                "quiz_answer" -> PositionsAnswer.QuizAnswer(positions)
                "hot" -> HotAnswer
                "not" -> NotAnswer
                "hack" -> HackAnswer
                "nice" -> NiceAnswer
                "bodge" -> BodgeAnswer
                "share" -> ShareAnswer
                "supernice" -> SuperNiceAnswer
                else -> Like(action)
            }
        }
    }
}
