/*
 * Renders a read-only Material text field that displays the placeholder as its value, styled with
 * the theme's off-white background.
 */
package app.ui.components

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors

@Composable
fun DisabledTextFieldElement(modifier: Modifier = Modifier, placeholder: String) {
    // Plain local, not remembered state: the field is disabled, so edits are never shown
    var text = placeholder
    // The field always shows the placeholder, because the value is rebuilt from it on every
    // recomposition.
    TextField(
        value = text,
        onValueChange = { newText ->
            text = newText
        },
        modifier = modifier
            .semantics {
                // Screen readers announce the placeholder, which is also the text shown.
                contentDescription = placeholder
            }.defaultMinSize(minHeight = 44.dp),
        textStyle = MaterialTheme.typography.body1,
        shape = RoundedCornerShape(4.dp),
        colors = TextFieldDefaults.outlinedTextFieldColors(
            backgroundColor = ThemeColors.offWhite,
            disabledBorderColor = ThemeColors.offWhite
        ),
        enabled = false
    )
}
