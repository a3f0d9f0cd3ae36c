package com.cytario.tourmalet.feedfeature.feed.common

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.cytario.feedfeature.R
import kotlin.math.min

internal class TriangleProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : View(context, attrs, defStyleAttr, defStyleRes) {
    private var foregroundPaint: Paint = Paint()
    private var backgroundPaint: Paint = Paint()

    /**
     * Value of this view's progress, as a percentage.
     */
    var progress = 0
        set(value) {
            // Not clamped: with width 200, progress 150 gives a fill of 300 px.
            field = value
            // Every assignment restarts the fill from scratch, even when the value is unchanged.
            this.startProgressAnimation()

        }

    /**
     * Color of the 'fill' for this progress view.
     */
    private var foregroundColor: Int = Color.BLACK


    /**
     * Base color of this progress view.
     */
    private var backgroundColor: Int = Color.TRANSPARENT

    /**
     * Size in pixels of the inner space of this view that is currently fill to represent the
     * progress made
     */
    private var fillWidth: Float = 0f

    private var animationDuration: Int = 0
    private var animated: Boolean = false
    private var fillAnimator: ValueAnimator? = null

    init {
        // Must precede createPaints, which copies the colors read here into the paints.
        this.applyAttributes(attrs)
        this.createPaints()
    }

    /**
     * Draws the slanted tip at the fill edge: 30 px wide along the top, narrowing to the edge line
     * at the bottom.
     */
    private fun drawTriangle(canvas: Canvas, left: Float) {
        canvas.save()
        canvas.translate(left, 0f)
        val STARTPOINT = Point(0, 0)
        val ENDPOINT = Point(30, 0)
        val MIDPOINT = Point(0, height)
        val mPath = Path()
        mPath.fillType = Path.FillType.EVEN_ODD
        mPath.lineTo(ENDPOINT.x.toFloat(), ENDPOINT.y.toFloat())
        mPath.lineTo(MIDPOINT.x.toFloat(), MIDPOINT.y.toFloat())
        mPath.lineTo(STARTPOINT.x.toFloat(), STARTPOINT.y.toFloat())
        mPath.close()
        canvas.drawPath(mPath, foregroundPaint)
        mPath.reset()
    }

    /**
     * Reads and applies the attributes in the passed [AttributeSet]
     *
     * @param attrs
     * Set of attributes from a layout that will be used to initialize this view.
     */
    private fun applyAttributes(attrs: AttributeSet?) {
        // Without attributes the defaults stay: no progress, black fill, transparent base, no
        // animation.
        if (attrs == null) {
            return
        }

        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.TriangleProgressView)
        // Set before animated is read, so the layout's initial progress is always applied without
        // animation.
        this.progress = typedArray.getInt(R.styleable.TriangleProgressView_progress, 0)
        this.foregroundColor = typedArray.getColor(R.styleable.TriangleProgressView_progressColor, Color.BLACK)
        this.backgroundColor = typedArray.getColor(R.styleable.TriangleProgressView_backgroundColor, Color.TRANSPARENT)
        // Presence alone enables animation; an explicit duration of 0 still counts as animated.
        this.animated = typedArray.hasValue(R.styleable.TriangleProgressView_animationDuration)
        this.animationDuration = typedArray.getInt(R.styleable.TriangleProgressView_animationDuration, 0)
        typedArray.recycle()
    }

    /**
     * Creates the [Paint] objects stored as this view's attributes
     */
    private fun createPaints() {
        this.foregroundPaint = Paint()
        this.foregroundPaint.style = Paint.Style.FILL_AND_STROKE
        this.foregroundPaint.color = foregroundColor
        this.foregroundPaint.isAntiAlias = true
        this.backgroundPaint = Paint()
        this.backgroundPaint.color = backgroundColor
    }


    /**
     * Ensures that the given size works with the given measure spec.
     *
     * @param size The intrinsic size as derived by the minimum size and padding.
     * @param measureSpec The constraints imposed by the parent.
     * @return The size this view should be.
     */
    private fun resolveSpecSize(size: Int, measureSpec: Int): Int {
        var result = size
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        when (specMode) {
            MeasureSpec.EXACTLY -> {
                // The parent has determined an exact size for the child.
                result = specSize
            }
            MeasureSpec.AT_MOST -> {
                // The child can be as large as it wants up to the specified size.
                result = min(size, specSize)
            }
            MeasureSpec.UNSPECIFIED -> {
                // The parent has not imposed any constraint on the child.
                result = size
            }
        }
        return result
    }

    /**
     * Updates the fill to the current progress.
     * <p>
     * The update is animated only when an animation duration attribute was set in the layout;
     * otherwise the progress is applied immediately.
     */
    private fun startProgressAnimation() {
        if (!this.animated) {
            updateFillWidth(progress)
            this.invalidate()
            return
        }
        // Each change animates up from 0, including decreases, rather than from the previous
        // value.
        fillAnimator?.cancel()
        updateFillWidth(0)
        this.invalidate()
        val fillAnimation = ValueAnimator.ofInt(0, progress)
        fillAnimator = fillAnimation
        fillAnimation.interpolator = LinearInterpolator()
        fillAnimation.duration = animationDuration.toLong()
        fillAnimation.addUpdateListener({
            updateFillWidth(it.animatedValue as Int)
            this.invalidate()
        })
        // The fill stays at 0 for this 200 ms delay before growing.
        fillAnimation.startDelay = 200L
        fillAnimation.start()

    }
    /**
     * Sets the filled width for the given progress percentage
     */
    private fun updateFillWidth(progress: Int) {
        // Float division keeps fractions: width 350 at progress 33 gives 115.5 px.
        fillWidth = width * progress / 100f
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        canvas.drawPaint(backgroundPaint)
        canvas.drawRect(0f, height.toFloat(), fillWidth, 0f, foregroundPaint)
        // At 0 progress no tip is drawn, so an empty bar shows only the background.
        if (fillWidth > 0) {
            drawTriangle(canvas, fillWidth)
        }
        canvas.restore()
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Intrinsic size is only the suggested minimum plus padding; there is no content size.
        val minW: Int = suggestedMinimumWidth + paddingLeft + paddingRight
        val minH: Int = suggestedMinimumHeight + paddingTop + paddingBottom
        val w: Int = resolveSpecSize(minW, widthMeasureSpec)
        val h: Int = resolveSpecSize(minH, heightMeasureSpec)
        setMeasuredDimension(w, h)
        updateFillWidth(progress)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (fillAnimator?.isStarted != true) {
            updateFillWidth(progress)
            this.invalidate()
        }
    }
}
