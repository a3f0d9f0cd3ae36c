package toolbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/**
 * The navigation slot of the toolbar: a back arrow that calls onClick when tapped.
 */
class ToolbarNavigation(val onClick: () -> Unit)

/**
 * Top bar with a title, an optional back arrow and trailing actions.
 */
@Composable
fun TourmaletToolbar(
    title: String,
    backgroundColor: Color = MaterialTheme.colors.surface,
    navigation: ToolbarNavigation? = null,
    actions: @Composable RowScope.() -> Unit = {},
) {
    TopAppBar(
        title = { Text(text = title) },
        navigationIcon = navigation?.let { nav ->
            {
                IconButton(onClick = nav.onClick) {
                    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            }
        },
        actions = actions,
        backgroundColor = backgroundColor,
        // A dark bar (the player's black one) draws its arrow, title and actions in white, a light one in black.
        contentColor = if (backgroundColor.luminance() < 0.5f) Color.White else Color.Black,
    )
}
