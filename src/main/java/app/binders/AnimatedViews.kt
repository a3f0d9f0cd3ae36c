/*
 * Animates or swaps view content from state. A private animator counts an integer up from zero and
 * hands each frame's value to a callback, which the percent text and progress setters use. The
 * icon setters pick DrawableRes images by loading, selection or theme.
 */
@file:JvmName("AnimatedViews")
package app.binders

import android.animation.ValueAnimator
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.models.DrawableRes

/**
 * Returns the animator unstarted, so callers must call start(). It counts from 0 to value over
 * 1000 ms after a 200 ms delay.
 */
private fun createCounterAnimator(value: Int, doSomething: (Int) -> Unit): ValueAnimator {
    return ValueAnimator.ofInt(0, value).apply {
        interpolator = LinearInterpolator()
        duration = 1000L

        addUpdateListener {
            val animatedValue = it.animatedValue as Int
            doSomething(animatedValue)
        }

        startDelay = 200L
    }
}

/**
 * Zero shows "0%" at once and positive values count up, e.g. 40 ends on "40%". Negative values
 * clear the text.
 */
fun TextView.setPercentText(percent: Int) {
    if(percent == 0) text = "${0}%"
    else if(percent > 0) createCounterAnimator(percent) { text = "${it}%" }.start()
    else text = ""
}

/**
 * When enabled with progress outside 0..100, the bar is left unchanged.
 */
fun ProgressBar.setProgressAnimated(enabled: Boolean, progress: Int) {
    if(!enabled) {
        this.visibility = View.INVISIBLE
        this.progress = 0
    }
    else if (progress in 0..100) {
        this.progress = 0
        this.visibility = View.VISIBLE
        createCounterAnimator(progress) { this.progress = it }.start()
    }
}

/**
 * The animated resource must be Animatable, or the cast below throws.
 */
fun ImageView.setLoadingIcon(loading: Boolean) {
    if(loading) {
        this.setImageResource(DrawableRes.iconLoadingAnimated)
        (drawable as Animatable).start()
    } else this.setImageResource(DrawableRes.iconLoadingIdle)

}

fun ImageView.setThemedIcon(isSelected: Boolean, isDarkTheme: Boolean) {
    val drawable: Drawable? = if(!isSelected) null
    else {
        if (isDarkTheme) ContextCompat.getDrawable(this.context, DrawableRes.iconSelectedDark)
        else if (!isDarkTheme) ContextCompat.getDrawable(this.context, DrawableRes.iconSelectedLight)
        else null
    }
    setImageDrawable(drawable)
}
