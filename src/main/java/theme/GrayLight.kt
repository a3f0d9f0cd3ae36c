package theme

import androidx.compose.ui.graphics.Color

/**
 * Light grey of an unfocused field's indicator line (the palette's silverGrey).
 */
val GrayLight = Color(0xFFC8C8C8)
