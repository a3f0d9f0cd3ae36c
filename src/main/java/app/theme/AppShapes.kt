package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object AppShapes {
    /**
     * A large radius of 100.dp turns anything under 200.dp tall into pill-shaped ends.
     */
    val shapes = Shapes(
        small = RoundedCornerShape(4.dp),
        medium = RoundedCornerShape(12.dp),
        large = RoundedCornerShape(100.dp),
    )
}

/**
 * Buttons take the large shape: at 32 to 56.dp tall they get pill-shaped ends.
 */
val Shapes.button: Shape
    get() = large

/**
 * Cards take the medium shape, 12.dp corners.
 */
val Shapes.cardShape: Shape
    get() = medium
