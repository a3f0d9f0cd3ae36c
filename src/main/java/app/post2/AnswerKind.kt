/*
 * Three answer outcomes: correct quiz, incorrect quiz, or poll answer.
 */
package app.post2

enum class AnswerKind {
    CORRECT_ANSWER_QUIZ,
    INCORRECT_ANSWER_QUIZ,
    ANSWER_POLL
}
