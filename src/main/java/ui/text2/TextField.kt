/*
 * Shared styling for outlined text fields: a medium-grey body1 placeholder and the colour set for
 * the field itself.
 */
package ui.text2

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.ThemeColors

@Composable
fun InputPlaceholder(text: String) {
    Text(
        text = text,
        color = ThemeColors.mediumGrey,
        style = MaterialTheme.typography.body1,
    )
}

@Composable
fun outlinedTextFieldColors(): TextFieldColors =
    TextFieldDefaults.outlinedTextFieldColors(
        backgroundColor = ThemeColors.silverGrey,
        focusedBorderColor = ThemeColors.offWhite,
        unfocusedBorderColor = Color.Transparent,
        errorBorderColor = ThemeColors.error,
    )
