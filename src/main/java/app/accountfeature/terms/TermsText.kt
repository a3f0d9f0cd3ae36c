/*
 * Renders a SpannableString as clickable Compose text. Every android.text.Annotation span becomes
 * a tagged, styled range, and a tap inside such a range passes that span's value to clickHandler.
 * The whole element has one accessibility description, taken from a string resource.
 */
package app.accountfeature.terms

import android.text.Annotation
import android.text.SpannableString
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import app.accountfeature.R
import app.theme.body3
import app.theme.termsTextColor

@Composable
fun TermsTextElement(
    spannableString: SpannableString,
    clickHandler: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The tag "annotationTag" must match the one written in buildAnnotatedString below, or taps
    // never find a range.
    val text = buildAnnotatedString(spannableString)
    val description = stringResource(R.string.accountTerms)

    // then keeps the caller's modifiers first and appends the semantics after them.
    val composableModifier = modifier.then(
        Modifier.semantics { contentDescription = description }
    )

    ClickableText(
        text = text,
        modifier = composableModifier,
        style = MaterialTheme.typography.body3.copy(color = termsTextColor),
        onClick = { offset ->
            text.getStringAnnotations(
                tag = "annotationTag", start = offset, end = offset
            ).firstOrNull()?.let { annotation ->
                clickHandler.invoke(annotation.item)
            }
        }
    )
}

@Composable
private fun buildAnnotatedString(string: SpannableString): AnnotatedString {
    // Only Annotation spans are read; any other span type in the source is ignored.
    val spans = string.getSpans(0, string.length, Annotation::class.java)
    return buildAnnotatedString {
        // toString drops all source spans, so the only styling in the result is what is added
        // below.
        append(AnnotatedString(string.toString()))
        // Each annotated range is tagged with its value for click handling and underlined
        spans.forEach { span ->
            addStringAnnotation(
                tag = "annotationTag",
                annotation = span.value,
                start = string.getSpanStart(span),
                end = string.getSpanEnd(span)
            )
            // The fixed blue colour overrides termsTextColor, which is applied to the whole text,
            // for these ranges only.
            addStyle(
                style = SpanStyle(
                    color = Color.Blue,
                    textDecoration = TextDecoration.Underline
                ),
                start = string.getSpanStart(span),
                end = string.getSpanEnd(span)
            )
        }
    }
}
