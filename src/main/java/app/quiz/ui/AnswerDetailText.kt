/*
 * Builds the styled text shown for a quiz or poll answer. It starts with a header line: an icon
 * followed by the leading text in the result's colour, bold and in the result text appearance.
 * After a blank line comes the detail text, parsed from HTML with the given image getter. The
 * colour and the icon both come from the same AnswerKind through exhaustive when branches, so a
 * new kind has to be added to both before this compiles.
 */
package app.quiz.ui

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import app.country.setSpanSafely
import app.post2.AnswerKind
import app.ui.models.ColorRes
import app.ui.models.DimenRes
import app.ui.models.DrawableRes
import app.ui.models.StyleIds

class AnswerDetailText(
    private val leadingText: String,
    private val answerDetailText: String,
    private val answerDetailResult: AnswerKind,
    private val imageGetter: Html.ImageGetter
) {
    companion object

    fun buildDisplayText(context: Context): SpannableStringBuilder {
        val resultSpan = buildResultSpan(context, answerDetailResult)

        return SpannableStringBuilder(resultSpan)
            .append("\n\n")
            .append(HtmlCompat.fromHtml(answerDetailText, 0, imageGetter, null))
    }


    private fun buildResultSpan(context: Context, answerDetailResult: AnswerKind): SpannableString {
        val colorInt = getResultColor(context, answerDetailResult)
        val iconDrawable = getResultIcon(context, answerDetailResult)

        // The first character is a placeholder that the result icon is drawn over.
        return SpannableString(". $leadingText").apply {
            if (iconDrawable != null) {
                // Only index 0, the placeholder, carries the icon; if no drawable loads, the dot
                // stays visible as plain text.
                setSpanSafely(ImageSpan(iconDrawable), 0, 1, 33)
            }
            // Styling starts at index 1, so the space and the leading text are styled but the icon
            // is not; for leading text Correct the string is 9 long and the styled range is 1 to
            // 9.
            setSpanSafely(TextAppearanceSpan(context, StyleIds.resultSpanTextAppearanceStyle), 1, length, 33)
            setSpanSafely(StyleSpan(Typeface.BOLD), 1, length, 33)
            setSpanSafely(ForegroundColorSpan(colorInt), 1, length, 33)
        }
    }

    /**
     * Resolves the resource to an actual colour int, which ForegroundColorSpan needs instead of a
     * resource id.
     */
    private fun getResultColor(context: Context, answerDetailResult: AnswerKind) = ContextCompat.getColor(
        context, when (answerDetailResult) {
            AnswerKind.CORRECT_ANSWER_QUIZ -> ColorRes.correctAnswerColor
            AnswerKind.INCORRECT_ANSWER_QUIZ -> ColorRes.incorrectAnswerColor
            AnswerKind.ANSWER_POLL -> ColorRes.answerPollColor
        }
    )

    private fun getResultIcon(context: Context, answerDetailResult: AnswerKind): Drawable? {
        // Pixel size from a dimension resource, used for both width and height so the icon is
        // square.
        val iconSize =
            context.resources.getDimensionPixelSize(DimenRes.answerDetailIconSize)
        // getDrawable can return null; then no bounds are set and the caller skips the ImageSpan.
        return ResourcesCompat.getDrawable(
            context.resources, when (answerDetailResult) {
                AnswerKind.CORRECT_ANSWER_QUIZ -> DrawableRes.correctAnswerIcon
                AnswerKind.INCORRECT_ANSWER_QUIZ -> DrawableRes.incorrectAnswerIcon
                AnswerKind.ANSWER_POLL -> DrawableRes.answerPollIcon
            }, null
        )?.also {
            // ImageSpan sizes the icon from these bounds, so without them it would not get the
            // intended square size.
            it.setBounds(0, 0, iconSize, iconSize)
        }
    }
}
