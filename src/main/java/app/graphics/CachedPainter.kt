/*
 * Renders a drawing block into an off-screen ImageBitmap, and later replays that bitmap into other
 * draw scopes. draw must run before drawCachedImage. It creates or reuses the bitmap and its
 * canvas, points the shared CanvasDrawScope at that canvas while the block runs, and then puts
 * back the scope's previous parameters. drawCachedImage copies out only the area of the last draw,
 * which can be smaller than the bitmap.
 */
package app.graphics

import drawing.CanvasDrawScope
import drawing.DrawScope
import rendering.BlendMode
import rendering.Canvas
import rendering.ColorFilter
import rendering.ColorSpec
import rendering.ImageBitmap
import rendering.createCanvas
import rendering.createImageBitmap
import units.Density
import units.DrawPassLayer
import units.PixelSize
import units.toSize

/**
 * Helper class to abstract the handling of drawing contents into an ImageBitmap in which
 * subsequent drawing attempts will replay the content of the last rendered result.
 */
class CachedPainter {

    /**
     * One scope is reused by every draw call. Its drawParams are rewritten for the block and then
     * restored, so once draw returns it holds the parameters it had before.
     */
    private val drawScope = CanvasDrawScope()

    private var cachedImage: ImageBitmap? = null
    private var canvas: Canvas? = null
    /**
     * Packed width and height of the most recent draw. It can be smaller than cachedImage, and
     * drawCachedImage passes it as srcSize.
     */
    private var size: Long = PixelSize.zero
    private var density: Density? = null
    private var layoutDirection: DrawPassLayer = DrawPassLayer.Ltr

    fun draw(
        size: Long,
        density: Density,
        layoutDirection: DrawPassLayer,
        block: DrawScope.() -> Unit
    ) {
        this.density = density
        this.layoutDirection = layoutDirection
        // Recreate the image only when the requested size exceeds the cached image's dimensions
        var targetImage = cachedImage
        var targetCanvas = canvas
        // Example: with a 200x100 cache, a 150x80 request reuses it, while 250x80 replaces it. The
        // new bitmap takes both requested dimensions, so a 250x50 request would also drop the
        // height to 50.
        if (targetImage == null || targetCanvas == null ||
            PixelSize.width(size) > targetImage.width ||
            PixelSize.height(size) > targetImage.height
        ) {
            targetImage = createImageBitmap(
                PixelSize.width(size),
                PixelSize.height(size)
            )
            targetCanvas = createCanvas(targetImage)
            cachedImage = targetImage
            canvas = targetCanvas
        }
        this.size = size
        val drawSize = toSize(size)
        // Swap in this painter's draw parameters and restore the previous ones afterwards
        val previousParams = drawScope.drawParams
        val previousDensity = previousParams.density
        val previousLayoutDirection = previousParams.layoutDirection
        val previousCanvas = previousParams.canvas
        val previousSize = previousParams.size
        val drawParams = drawScope.drawParams
        drawParams.density = density
        drawParams.layoutDirection = layoutDirection
        drawParams.canvas = targetCanvas
        drawParams.size = drawSize
        // save and restore keep any transform or clip left by the block from carrying over to the
        // next draw on this reused canvas.
        targetCanvas.save()
        // A reused bitmap still holds the previous result. Drawing with the clear blend wipes it
        // first, so old pixels cannot show through the new content.
        clearDrawScope(drawScope)
        drawScope.block()
        targetCanvas.restore()
        val restoredParams = drawScope.drawParams
        restoredParams.density = previousDensity
        restoredParams.layoutDirection = previousLayoutDirection
        restoredParams.canvas = previousCanvas
        restoredParams.size = previousSize
        targetImage.prepareToDraw()
    }

    private fun clearDrawScope(drawScope: DrawScope) {
        drawScope.drawRect(
            color = ColorSpec.black,
            blendMode = BlendMode.clear
        )
    }

    fun drawCachedImage(target: DrawScope, alpha: Float, colorFilter: ColorFilter?) {
        val image = cachedImage
        // Throws IllegalStateException if draw has never been called, because no bitmap exists
        // yet.
        checkNotNull(image) {
            "drawCachedImage must be invoked first before attempting to draw the result into another destination"
        }
        target.drawImage(
            image,
            srcSize = size,
            alpha = alpha,
            colorFilter = colorFilter
        )
    }
}
