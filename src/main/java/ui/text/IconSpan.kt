/*
 * Image span that keeps its drawable centered on the vertical middle of the text, both in the
 * reported line metrics and when drawing. getSize rewrites the supplied font metrics so the line
 * is as tall as the drawable around the text center. draw translates the canvas to that same
 * center before drawing. Both methods read the drawable's current bounds, so these must be set
 * before layout.
 */
package ui.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.FontMetricsInt
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class IconSpan(drawable: Drawable) : ImageSpan(drawable) {

    /**
     * Draws the drawable vertically centered on the text line.
     */
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = drawable
        canvas.save()
        val fontMetricsInt = paint.fontMetricsInt
        val fontHeight = fontMetricsInt.descent - fontMetricsInt.ascent
        // Example: descent 5 and ascent -15 give fontHeight 20. A drawable 10 tall at baseline
        // y=100 gives 100+5-10-5 = 90, so its top sits 5 above the text center at 95.
        val translateY =
            y + fontMetricsInt.descent - fontHeight / 2 - (drawable.bounds.bottom - drawable.bounds.top) / 2
        canvas.translate(x, translateY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    /**
     * Sizes the line so the drawable is vertically centered on the text.
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fontMetricsIntIn: FontMetricsInt?
    ): Int {
        val drawable: Drawable = drawable
        val drawableBounds: Rect = drawable.bounds
        if (fontMetricsIntIn != null) {
            val fontMetricsInt: FontMetricsInt = paint.fontMetricsInt
            val fontHeight: Int = fontMetricsInt.descent - fontMetricsInt.ascent
            val centerY: Int = fontMetricsInt.ascent + fontHeight / 2
            val drawableHeight: Int = drawableBounds.bottom - drawableBounds.top
            fontMetricsIntIn.ascent = centerY - drawableHeight / 2
            fontMetricsIntIn.top = fontMetricsIntIn.ascent
            fontMetricsIntIn.descent = centerY + drawableHeight / 2
            fontMetricsIntIn.bottom = fontMetricsIntIn.descent
        }
        // The advance width is bounds.right, which equals the drawable's width only when
        // bounds.left is 0.
        return drawableBounds.right
    }
}
