/*
 * Set a view's start or end margin from a float, truncated toward zero.
 */
package app.event2

import android.view.View
import android.view.ViewGroup

fun applyEndMargin(view: View, marginEnd: Float) {
    // Throws ClassCastException if the params lack margins.
    val p = view.layoutParams as ViewGroup.MarginLayoutParams
    p.marginEnd = marginEnd.toInt()
    view.layoutParams = p
}

fun applyStartMargin(view: View, marginStart: Float) {
    val p = view.layoutParams as ViewGroup.MarginLayoutParams
    p.marginStart = marginStart.toInt()
    view.layoutParams = p
}
