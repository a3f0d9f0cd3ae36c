package uploader.ui.controls

import androidx.compose.foundation.shape.GenericShape
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path

internal object CornerBadgeShape {
    fun createPainter(): GenericShape {
        return GenericShape { size, _ ->
            val s = size

            // The quad is drawn before the hexagon, and close() runs once after both.
            strokeQuad(s)
            strokeHexagon(s)
            close()
        }
    }

    private fun Path.strokeQuad(size: Size) {
        drawQuad(size)
    }

    private fun Path.strokeHexagon(size: Size) {
        drawHexagon(size)
    }

    private fun Path.drawHexagon(size: Size) {
        moveTo(size.halfWidth(), 0f) // top
        lineTo(size.fullWidth(), size.halfHeight()) // top right
        lineTo(size.fullWidth(), size.paddedHalfHeight()) // bottom right
        lineTo(0f, size.paddedHalfHeight()) // bottom left
        lineTo(0f, size.halfHeight()) // top left
        lineTo(size.halfWidth(), 0f) // close to top
    }

    private fun Path.drawQuad(size: Size) {
        moveTo(size.halfWidth(), 0f) // top
        lineTo(size.fullWidth(), size.halfHeight()) // side
        moveTo(0f, size.halfHeight()) // side
        lineTo(size.halfWidth(), 0f) // close to top
    }

    /**
     * Builds the quad alone, closed, apart from the painter.
     */
    public fun buildQuadPath(size: Size): Path =
        Path().apply {
            drawQuad(size)
            close()
        }

    private fun Size.fullWidth(): Float = this.width
    private fun Size.halfHeight(): Float = this.height / 2f
    /**
     * Adds two units past half of the height: for 40 that gives 22, so the hexagon's lower row sits two
     * units below its side points.
     */
    private fun Size.paddedHalfHeight(): Float = (this.height / 2f) + 2
    private fun Size.halfWidth(): Float = this.width / 2f
}
