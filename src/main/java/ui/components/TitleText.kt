package ui.components

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * A line of text in the theme's title style.
 */
@Composable
fun TitleText(text: String) {
    Text(text = text, style = MaterialTheme.typography.h6)
}
