package accountfeature.composables

import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import app.theme.ThemeColors

/**
 * Renders the hint label of a text field, styled by focus and by whether
 * the field is still empty.
 */
@Composable
fun TextFieldLabel(textFieldValue: String, hintLabel: String, isFocused: Boolean) {
    // Focus is checked first, so a focused empty field still gets the small caption style; only an
    // unfocused empty field shows the hint at body size.
    val textStyle = when {
        isFocused -> MaterialTheme.typography.caption.copy(color = ThemeColors.darkBlue)
        textFieldValue.isEmpty() -> MaterialTheme.typography.body1.copy(color = ThemeColors.silverGrey)
        else -> MaterialTheme.typography.caption.copy(color = ThemeColors.slate)
    }
    Text(text = hintLabel, style = textStyle)
}
