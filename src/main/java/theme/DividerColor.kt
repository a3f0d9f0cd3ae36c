package theme

import androidx.compose.ui.graphics.Color

/**
 * Colour of the thin lines between list rows: black at 12% opacity.
 */
val DividerColor = Color(0x1F000000)
