package uploader.ui.controls

import a2.l_2
import ui.shape.e_2
import b2.t0_2
import b2.u2_2

internal object CornerBadgeShape {
    fun createPainter(): e_2 {
        return e_2 { size, _ ->
            val s = size.m()

            // The quad is drawn before the hexagon, and close() runs once after both.
            strokeQuad(s)
            strokeHexagon(s)
            close()
        }
    }

    private fun u2_2.strokeQuad(size: Long) {
        drawQuad(size)
    }

    private fun u2_2.strokeHexagon(size: Long) {
        drawHexagon(size)
    }

    private fun u2_2.drawHexagon(size: Long) {
        k(size.halfWidth(), 0f) // top
        o(size.fullWidth(), size.halfHeight()) // top right
        o(size.fullWidth(), size.paddedHalfHeight()) // bottom right
        o(0f, size.paddedHalfHeight()) // bottom left
        o(0f, size.halfHeight()) // top left
        o(size.halfWidth(), 0f) // close to top
    }

    private fun u2_2.drawQuad(size: Long) {
        k(size.halfWidth(), 0f) // top
        o(size.fullWidth(), size.halfHeight()) // side
        k(0f, size.halfHeight()) // side
        o(size.halfWidth(), 0f) // close to top
    }

    /**
     * Builds the quad alone, closed, apart from the painter.
     */
    public fun buildQuadPath(size: Long): u2_2 =
        t0_2.a().apply {
            drawQuad(size)
            close()
        }

    private fun Long.fullWidth(): Float = l_2.i(this)
    private fun Long.halfHeight(): Float = l_2.g(this) / 2f
    /**
     * Adds two units past half of l_2.g: for 40 that gives 22, so the hexagon's lower row sits two
     * units below its side points.
     */
    private fun Long.paddedHalfHeight(): Float = (l_2.g(this) / 2f) + 2
    private fun Long.halfWidth(): Float = l_2.i(this) / 2f
}
