/*
 * Colours mention and hashtag ranges in edited text without changing any characters.
 * applyMentionsAndHashtags stores the ranges and then runs filter, which copies the text and adds
 * one colour SpanStyle per stored range. The ranges stay in the fields, so later filter calls
 * reuse the last stored ones.
 */
package uploader.widget

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import text.TextRegion
import app.theme.ThemeColors

// Transformation for highlighting mentions in the text
class MentionHighlightTransformation(
    private val mentionColor: Color = ThemeColors.darkBlue,
    private val hashtagColor: Color = ThemeColors.darkBlue,
) : VisualTransformation {

    /**
     * The stored ranges are applied as they are to whatever text filter receives, so their offsets
     * must fit that text.
     */
    private var mentions: List<TextRegion> = emptyList()
    private var hashTags: List<TextRegion> = emptyList()

    override fun filter(text: AnnotatedString): TransformedText {
        val mentionsSpanStyle = SpanStyle(color = mentionColor)
        val hashTagSpanStyle = SpanStyle(color = hashtagColor)

        val highlighted =
            AnnotatedString.Builder(text).apply {
                mentions.forEach { match ->
                    addStyle(mentionsSpanStyle, match.start, match.end)
                }
                hashTags.forEach { match ->
                    addStyle(hashTagSpanStyle, match.start, match.end)
                }
            }.toAnnotatedString()

        // Identity mapping is correct because only styles are added, so the text length and cursor
        // positions stay unchanged.
        return TransformedText(
            highlighted,
            OffsetMapping.Identity,
        )
    }

    fun applyMentionsAndHashtags(
        text: AnnotatedString,
        mentionsInText: List<TextRegion> = emptyList(),
        hashtagsInText: List<TextRegion> = emptyList(),
    ): TransformedText {
        this.mentions = mentionsInText
        this.hashTags = hashtagsInText
        return filter(text)
    }
}
