package extensions

import android.view.View

/**
 * Runs the action on each click of the view; the clicked view itself is not handed on.
 */
fun View.setOnClickAction(action: () -> Unit) {
    setOnClickListener { action() }
}
