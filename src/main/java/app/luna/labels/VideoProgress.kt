/*
 * Shows a linear progress bar filled to current divided by max.
 */
package app.luna.labels

import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.ThemeColors

@Composable
fun VideoProgress(
    current: Float,
    max: Float,
    modifier: Modifier = Modifier,
) {
    // If max is zero or negative, the bar shows 0 to avoid dividing by zero. For example, 30 of
    // 120 gives 0.25.
    LinearProgressIndicator(
        progress = if (max > 0) current / max else 0f,
        modifier = modifier,
        color = ThemeColors.lightGrey
    )
}
