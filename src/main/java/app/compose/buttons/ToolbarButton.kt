/*
 * Renders a toolbar text button whose label text also serves as its accessibility description,
 * shown in light gray medium-weight body text. The enabled flag controls both whether the button
 * accepts clicks and how opaque the label is drawn.
 */
package app.compose.buttons

import androidx.compose.runtime.Composable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight

@Composable
fun ToolbarButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Semantics go on the button itself; the caller's modifier is applied to the label.
    val semantics = Modifier.semantics(mergeDescendants = false) { contentDescription = text }
    TextButton(
        modifier = semantics,
        onClick = onClick,
        enabled = enabled,
    ) {
        // Disabled labels are drawn at half opacity. This alpha is appended after the caller's
        // modifier, so it multiplies with any alpha the caller already set.
        val itemModifier = modifier.alpha(if (enabled) 1f else 0.5f)
        Text(
            text = text,
            modifier = itemModifier,
            style = MaterialTheme.typography.body1.copy(
                fontWeight = FontWeight.Medium,
            ),
            color = Color.LightGray,
        )
    }
}
