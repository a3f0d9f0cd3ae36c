/*
 * Draws a horizontal progress bar: a background fill across the whole view, a filled rectangle
 * from the left edge to progress percent of the measured width, and a triangular tip at the bar's
 * end. XML attributes read in init set the colours, the starting progress and an optional
 * duration, and the presence of a duration turns on animation. Setting progress recomputes the bar
 * width and either redraws at once or animates from zero. onMeasure recomputes the width too,
 * because the width is derived from measuredWidth.
 */
package com.cytario.tourmalet.socialfeature.ui.view.widget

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
import ui.R

class TriangleProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) :
    View(context, attrs, defStyleAttr, defStyleRes) {

    private var progressWidth: Float = 0.0f
    /**
     * Every assignment, including the one in loadAttributes, recomputes the width and redraws or
     * restarts the animation.
     */
    var progress = 0
        set(value) {
            field = value
            startProgressAnimation()
        }

    private var duration = 0
    private var backgroundColor = 0
    private var animated: Boolean = false
    private var fillPaint: Paint = Paint()
    private var backgroundPaint: Paint = Paint()
    private var fillColor: Int = Color.BLACK
    private var progressAnimator: ValueAnimator? = null

    init {
        // loadAttributes must run before initPaints, because the paints copy fillColor and
        // backgroundColor.
        loadAttributes(attrs)
        initPaints()
    }

    // Draws the triangular tip at the right end of the filled bar
    private fun drawTriangle(canvas: Canvas, width: Float) {
        canvas.save()
        canvas.translate(width, 0f)

        // The tip spans from the bar end along the top edge 30 px to the right and down to the bar
        // end at the bottom edge, giving a sloped right side.
        val a = Point(0, 0)
        val b = Point(30, 0)
        val c = Point(0, height)

        val path = Path()
        path.fillType = Path.FillType.EVEN_ODD
        path.lineTo(b.x.toFloat(), b.y.toFloat())
        path.lineTo(c.x.toFloat(), c.y.toFloat())
        path.lineTo(a.x.toFloat(), a.y.toFloat())
        path.close()

        canvas.drawPath(path, fillPaint)

        path.reset()
    }

    private fun loadAttributes(attrs: AttributeSet?) {
        if (attrs == null) return

        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.TriangleProgressView)
        // progress is assigned before animated is read, so this assignment always takes the
        // non-animated path, and measuredWidth is still 0 here.
        progress = typedArray.getInt(R.styleable.TriangleProgressView_progress, 0)
        fillColor = typedArray.getColor(R.styleable.TriangleProgressView_fillColor, Color.BLACK)
        backgroundColor =
            typedArray.getColor(R.styleable.TriangleProgressView_backgroundColor, 0)
        // Animation is enabled only when a duration attribute is present, whatever its value.
        animated = typedArray.hasValue(R.styleable.TriangleProgressView_duration)
        duration = typedArray.getInt(R.styleable.TriangleProgressView_duration, 0)
        typedArray.recycle()
    }

    private fun initPaints() {
        fillPaint = Paint().apply {
            this.style = Paint.Style.FILL_AND_STROKE
            this.color = fillColor
            this.isAntiAlias = true
        }

        backgroundPaint = Paint().apply {
            this.color = this@TriangleProgressView.backgroundColor
        }
    }

    /**
     * Example: a desired size of 20 under AT_MOST 300 gives 20, under EXACTLY 300 gives 300, and
     * under UNSPECIFIED gives 20.
     */
    private fun measureDimension(desiredSize: Int, measureSpec: Int): Int {
        var result = 0
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)

        result = when (specMode) {
            MeasureSpec.EXACTLY -> {
                specSize
            }

            MeasureSpec.AT_MOST -> {
                Math.min(desiredSize, specSize)
            }

            else -> {
                desiredSize
            }
        }

        return result
    }

    private fun startProgressAnimation() {
        if (!animated) {
            updateProgressWidth(progress)
            invalidate()
        } else {
            // Cancelling first keeps an earlier animator from overwriting the width while the new
            // run is in progress.
            progressAnimator?.cancel()
            updateProgressWidth(0)
            invalidate()
            // The run animates linearly from 0 to progress after a 200 ms delay, and each frame
            // converts the value to a width and redraws.
            val animation = ValueAnimator.ofInt(0, progress).apply {
                interpolator = LinearInterpolator()
                duration = this@TriangleProgressView.duration.toLong()
                addUpdateListener {
                    val value = it.animatedValue as Int
                    updateProgressWidth(value)
                    invalidate()
                }
                startDelay = 200
            }
            progressAnimator = animation
            animation.start()
        }
    }

    private fun updateProgressWidth(progress: Int) {
        // Example: measuredWidth 400 and progress 25 give 100f; values are not clamped, so 150
        // gives 600f, which is wider than the view.
        progressWidth = (measuredWidth * progress) / 100f
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.save()
        canvas.drawPaint(backgroundPaint)
        canvas.drawRect(0f, height.toFloat(), progressWidth, 0f, fillPaint)

        // The tip is skipped at zero width, so an empty bar shows only the background.
        if (progressWidth > 0)
            drawTriangle(canvas, progressWidth)

        canvas.restore()
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = suggestedMinimumWidth + paddingLeft + paddingRight
        val desiredHeight = suggestedMinimumHeight + paddingTop + paddingBottom

        val measuredWidth = measureDimension(desiredWidth, widthMeasureSpec)
        val measuredHeight = measureDimension(desiredHeight, heightMeasureSpec)

        setMeasuredDimension(measuredWidth, measuredHeight)
        // The width is refreshed here because any value computed before the first measure used a
        // measuredWidth of 0.
        updateProgressWidth(progress)
    }
}
