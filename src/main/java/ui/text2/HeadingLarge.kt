/*
 * Renders a top-level heading in slate with the h1 style; HeadingMedium differs only in using h2.
 */
package ui.text2

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.theme.ThemeColors

@Composable
fun HeadingLarge(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier.semantics(mergeDescendants = false) { contentDescription = text },
        color = ThemeColors.slate,
        style = MaterialTheme.typography.h1,
    )
}
