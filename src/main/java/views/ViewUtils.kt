package views

import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import app.platform.getActivityFromView

/**
 * A new instance is built on each read. If no activity is found, every field keeps its default of
 * zero.
 */
val View.displayMetrics: DisplayMetrics
    get() = DisplayMetrics().apply { this@displayMetrics.getActivityFromView()?.windowManager?.defaultDisplay?.getMetrics(this) }

/**
 * Non-blank text leaves visibility unchanged.
 */
fun TextView.setTextOrHide(text: String) {
    if (text.isBlank()) {
        this.visibility = View.GONE
    } else {
        this.text = text
    }
}

/**
 * Runs the provided [onDrawn] block when this view is about to be rendered. Useful if you need the width of a
 * view, for example to size an image.
 *
 * Note that [onDrawn] may run immediately.
 */
fun View.runWhenDrawn(onDrawn: () -> Unit) {
    // Any positive width counts as drawn. A zero-width view waits for its next pre-draw.
    if (width > 0) {
        // Already drawn
        onDrawn()
        return
    }

    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // The listener is removed first so the block runs once. Returning true lets the draw
            // go ahead.
            viewTreeObserver.removeOnPreDrawListener(this)
            onDrawn()
            return true
        }
    })
}
