/*
 * Builds a copy of the given text in which every match of each mention's pattern becomes clickable
 * and coloured. For each mention, the pattern supplied for its username runs over the builder, and
 * each match receives two spans over the same range: one calling onLabelClicked with that
 * mention's user id, and one setting the colour.
 */
package app.mention2

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import app.mention.Mention
import java.util.regex.Matcher
import java.util.regex.Pattern

class MentionHighlighter(
    private val identifiers: List<Mention>,
    private val onLabelClicked: (String) -> Unit,
    private val colorApplied: Int,
    private val patternProvider: (String) -> Pattern
) {
    fun highlight(currentSpannableText: CharSequence): Spannable {
        // Copying into a builder leaves the caller's text untouched and keeps any spans it already
        // carried.
        val completeSpannableText: SpannableStringBuilder =
            SpannableStringBuilder(currentSpannableText)

        // Mentions are processed in list order; overlapping matches add spans on top of earlier
        // ones instead of replacing them.
        for (mention in identifiers) {
            val matcher: Matcher = patternProvider(mention.username)
                .matcher(completeSpannableText)

            while (matcher.find()) {
                // A new span pair is created for each match, since setting one span object again
                // would move it rather than add a range.
                listOf(
                    MentionClickableSpan(mention.userId, onLabelClicked),
                    ForegroundColorSpan(colorApplied),
                ).forEach {
                    // SPAN_EXCLUSIVE_EXCLUSIVE stops the span from growing when text is inserted
                    // at either edge.
                    completeSpannableText.setSpan(
                        it,
                        matcher.start(),
                        matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        return completeSpannableText
    }
}
