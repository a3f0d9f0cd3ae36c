package views

import android.view.View

/**
 * Shows the view; with animate it fades in.
 */
fun View.show(animate: Boolean = false) {
    animate().cancel()
    if (animate && visibility != View.VISIBLE) {
        alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f)
    } else {
        visibility = View.VISIBLE
        alpha = 1f
    }
}

/**
 * Removes the view from the layout; with animate it fades out first.
 */
fun View.hide(animate: Boolean = false) {
    if (animate && visibility == View.VISIBLE) {
        animate().alpha(0f).withEndAction { visibility = View.GONE; alpha = 1f }
    } else {
        visibility = View.GONE
    }
}
