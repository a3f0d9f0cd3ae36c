/*
 * Draws a horizontal progress bar: a filled rectangle from the left edge to a percentage of the
 * width, ending in a 30-pixel triangle that slants its leading edge. Setting progress recomputes
 * the fill width and invalidates so onDraw repaints. The change is immediate, or animated from 0
 * with a ValueAnimator when XML gives an animation duration. onMeasure also recomputes the width
 * from the freshly measured size, so a progress set before layout is drawn at the right width.
 */
package com.cytario.tourmalet.feedfeature.ui.view.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.cytario.tourmalet.feedfeature.R

class TriangleProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Fill width in pixels, computed as width times progress over 100; for example, 200 px at 40
     * gives 80.
     */
    private var progressWidth: Float = 0.toFloat()
    private var animationDuration: Int = 0
    private var fillColor = Color.BLACK

    private var backgroundColor = Color.TRANSPARENT

    /**
     * True only when the XML sets android:animationDuration, even to 0.
     */
    private var hasAnimation = false
    private var progressAnimator: ValueAnimator? = null

    private var trianglePaint: Paint = Paint()
    private var backgroundPaint: Paint = Paint()

    /**
     * Read as a percentage of the width; every assignment restarts the fill update through
     * animateProgress.
     */
    var progress: Int = 0
        set(value) {
            field = value
            animateProgress()
        }

    init {
        readAttributes(attrs)
        initPaints()
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        with(canvas) {
            save()
            drawPaint(backgroundPaint)
            // Fills the full height from x 0 to progressWidth, using the same paint as the
            // triangle.
            drawRect(0F, this@TriangleProgressView.height.toFloat(), progressWidth, 0F, trianglePaint)
            // Skipped at zero progress so an empty bar shows no triangle.
            if (progressWidth > 0) drawTriangle(canvas, progressWidth)
            restore()
        }
    }

    private fun drawTriangle(canvas: Canvas, progress: Float) {
        with(canvas) {
            save()
            // Moving the origin to the end of the fill lets the triangle points be given relative
            // to it.
            translate(progress, 0F)

            val a = Point(0, 0)
            val b = Point(30, 0)
            val c = Point(0, this@TriangleProgressView.height)

            val path = Path().apply { fillType = Path.FillType.EVEN_ODD }

            // With no moveTo, the path starts at the origin, which is point a. It runs 30 px right
            // along the top, then to the bottom left, and back, giving a wedge that is wide at the
            // top and narrows to zero at the bottom.
            path.lineTo(b.x.toFloat(), b.y.toFloat())
            path.lineTo(c.x.toFloat(), c.y.toFloat())
            path.lineTo(a.x.toFloat(), a.y.toFloat())
            path.close()

            drawPath(path, trianglePaint)
            path.reset()
        }
    }

    private fun readAttributes(attrs: AttributeSet?) {
        if (attrs == null) return
        context.obtainStyledAttributes(attrs, R.styleable.TriangleProgressView).apply {
            // progress is assigned before hasAnimation is read, so this setter call takes the
            // non-animated branch; with width still 0, the fill stays 0 until onMeasure recomputes
            // it.
            progress = getInt(R.styleable.TriangleProgressView_progress, 0)
            fillColor = getColor(R.styleable.TriangleProgressView_fillColor, Color.BLACK)
            backgroundColor = getColor(R.styleable.TriangleProgressView_backgroundColor, Color.TRANSPARENT)
            hasAnimation = hasValue(R.styleable.TriangleProgressView_android_animationDuration)
            animationDuration = getInt(R.styleable.TriangleProgressView_android_animationDuration, 0)
            recycle()
        }
    }

    /**
     * Runs after readAttributes because the paints copy fillColor and backgroundColor once, at
     * creation.
     */
    private fun initPaints() {
        trianglePaint = Paint().apply {
            style = Paint.Style.FILL_AND_STROKE
            color = fillColor
            isAntiAlias = true
        }
        backgroundPaint = Paint().apply {
            color = backgroundColor
        }
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = suggestedMinimumWidth + paddingLeft + paddingRight
        val desiredHeight = suggestedMinimumHeight + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSpecSize(desiredWidth, widthMeasureSpec),
            resolveSpecSize(desiredHeight, heightMeasureSpec)
        )
        // Uses measuredWidth, the size just measured, since width still holds the last layout pass.
        progressWidth = (measuredWidth * progress).toFloat() / 100.toFloat()
    }

    private fun resolveSpecSize(desedSize: Int, measureSpec: Int): Int {
        val result: Int
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)

        // For example, a desired 50 gives 40 with AT_MOST 40, 40 with EXACTLY 40, and 50 with
        // UNSPECIFIED.
        result = when (specMode) {
            MeasureSpec.EXACTLY -> specSize
            MeasureSpec.AT_MOST -> Math.min(desedSize, specSize)
            else -> desedSize
        }
        return result
    }

    private fun animateProgress() {
        if (hasAnimation.not()) {
            updateProgressWidth(progress)
            invalidate()
            return
        }
        // Cancels any running animation so two animators never update progressWidth at once; each
        // animation restarts from 0, not from the previous value.
        progressAnimator?.cancel()
        updateProgressWidth(0)
        invalidate()
        progressAnimator = ValueAnimator.ofInt(0, progress).apply {
            interpolator = LinearInterpolator()
            duration = animationDuration.toLong()
            addUpdateListener { updateProgressWidth(animatedValue as Int); invalidate() }
            // The fill stays at 0 for 200 ms, then grows linearly to progress over
            // animationDuration milliseconds.
            startDelay = 200
        }.also { it.start() }
    }

    private fun updateProgressWidth(progress: Int) {
        // Uses the laid-out width, so before the first layout this gives 0.
        progressWidth = (width * progress).toFloat() / 100.toFloat()
    }
}
