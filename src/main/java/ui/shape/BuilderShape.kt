package ui.shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Shape whose outline is the path drawn by [outlineBuilder] for the given size and layout direction.
 *
 * @param outlineBuilder draws the outline path; the path is closed afterwards
 */
class BuilderShape(
    private val outlineBuilder: Path.(
        size: Size,
        layoutDirection: LayoutDirection,
    ) -> Unit,)
    : Shape {



    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        val outline =
            Path().apply {
                outlineBuilder(this, size, layoutDirection)
                // Closed here so the outline is closed even when outlineBuilder leaves the path
                // open.
                close()
            }
        return Outline.Generic(outline)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BuilderShape) return false

        // Lambdas compare by instance, so two shapes built from separately created lambdas are
        // unequal even with identical code.
        if(other.outlineBuilder != this.outlineBuilder) return false

        return true
    }

    override fun hashCode(): Int {
        return outlineBuilder.hashCode()
    }
}
