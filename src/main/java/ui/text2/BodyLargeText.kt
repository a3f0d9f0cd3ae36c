/*
 * Renders body text in the theme's slate colour with the body1 typography style.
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
fun BodyLargeText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier.semantics(mergeDescendants = false) { contentDescription = text },
        color = ThemeColors.slate,
        style = MaterialTheme.typography.body1,
    )
}
