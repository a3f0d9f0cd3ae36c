package theme

import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

/**
 * Small labels such as the live badge take the small shape, 4.dp corners.
 */
fun Shapes.badgeShape(): Shape = small

/**
 * Captions of the profile header: the typography's caption style, coloured by the caller.
 */
fun Typography.captionStyle(): TextStyle = caption
