/*
 * Fills a TextView with a poll or quiz answer. Each public entry point picks a leading string and
 * an AnswerKind, then applyAnswerText builds the styled text, routes link taps to the caller's
 * callback and applies link styling.
 */
@file:JvmName("AnswerTextBindingsKt")
package ui.binding

import android.widget.TextView
import app.binders.handleLinkClicks
import app.post2.AnswerKind
import app.quiz.ui.AnswerDetailText
import app.ui.models.StringRes
import app.ui2.setLinkStyle
import image.loading.ImageGetterFactory

fun TextView.setPollAnswerText(answerDetailText: String, onLinkTapped: (String) -> Unit) {
    val leadingText = context.getString(StringRes.pollAnswer)
    applyAnswerText(leadingText, answerDetailText, AnswerKind.ANSWER_POLL, onLinkTapped)
}

/**
 * The correct flag chooses both the leading string and the kind, so the two always agree.
 */
fun TextView.setQuizAnswerText(isCorrect: Boolean, answerDetailText: String, onLinkTapped: (String) -> Unit) {
    val leadingText = context.getString(
        if (isCorrect) StringRes.quizAnswerCorrect else StringRes.quizAnswerIncorrect
    )
    val answerKind = if (isCorrect) AnswerKind.CORRECT_ANSWER_QUIZ else AnswerKind.INCORRECT_ANSWER_QUIZ
    applyAnswerText(leadingText, answerDetailText, answerKind, onLinkTapped)
}

private fun TextView.applyAnswerText(
    leadingText: String,
    answerDetailText: String,
    kind: AnswerKind,
    onLinkTapped: (String) -> Unit
) {
    text = AnswerDetailText(
        leadingText,
        answerDetailText,
        kind,
        ImageGetterFactory.createImageGetter(this)
    ).buildDisplayText(context).apply {
        handleLinkClicks(onLinkTapped)
    }

    setLinkStyle()
}
