/*
 * Gives colour resource ids Kotlin names, and each value is the Int the build generates for
 * R.color, so renaming or removing a colour resource stops this object from compiling.
 */
package app.ui.models

import com.cytario.tourmalet.R

/**
 * Resource ids the callers of ColorRes read (constants, so they serve `when` branches and Java callers).
 */
object ColorRes {
    /**
     * These are plain Ints with no resource-type annotation, so passing one where a string or
     * drawable id is expected still compiles, and the mix-up only shows when the resource is
     * loaded.
     */
    const val colorEnabled = R.color.colorEnabled
    const val colorDisabled = R.color.colorDisabled
    const val colorVoted = R.color.colorVoted
    const val colorStatusPending = R.color.colorStatusPending
    const val colorStatusError = R.color.colorStatusError
    const val LINK_TEXT = R.color.LINK_TEXT
    const val correctAnswerColor = R.color.correctAnswerColor
    const val incorrectAnswerColor = R.color.incorrectAnswerColor
    const val answerPollColor = R.color.answerPollColor
    const val accent = R.color.accent
    const val background_inactive = R.color.background_inactive
    const val state_on = R.color.state_on
    const val state_off = R.color.state_off
    const val colorOn = R.color.colorOn
    const val colorOff = R.color.colorOff
    const val iconColorOn = R.color.iconColorOn
    const val iconColorOff = R.color.iconColorOff
    const val text_primary = R.color.text_primary
    const val text_inactive = R.color.text_inactive
    const val activeText = R.color.activeText
    const val inactiveText = R.color.inactiveText
    const val replyMention = R.color.replyMention
    const val iconTint = R.color.iconTint
    const val b = R.color.b
    const val e = R.color.e
}
