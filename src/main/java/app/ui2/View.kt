/*
 * View extensions for snackbars, toasts, link styling, EditText touch and cursor handling, and
 * finding the current ViewPager2 fragment; showSnackbar and showToast log failures instead of
 * throwing.
 */
package app.ui2

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import app.locale2.ColorResIds
import com.google.android.material.snackbar.Snackbar

fun Snackbar.showSnackbarAction(
    @StringRes actionRes: Int,
    @ColorInt color: Int? = null,
    listener: (View) -> Unit
) {
    setAction(actionRes) { view -> listener(view) }
    // Without a color, the action keeps the snackbar's default text color.
    if (color != null) setActionTextColor(color)
}

fun TextView.setLinkStyle() {
    // LinkMovementMethod makes link spans in the text clickable.
    movementMethod = LinkMovementMethod.getInstance()
    setLinkTextColor(ContextCompat.getColor(context, ColorResIds.linkText))
    setHighlightColor(ContextCompat.getColor(context, ColorResIds.linkHighlight))
}

fun Snackbar.setDismissCallback(callback: (() -> Unit)?) {
    addCallback(object : Snackbar.Callback() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            super.onDismissed(transientBottomBar, event)
            // Runs for every dismissal cause, including an action click or a timeout; the callback
            // may be null.
            callback?.invoke()
        }
    })
}

fun EditText.disallowParentIntercept() {
    setOnTouchListener { v, event -> handleParentTouch(v, event) }
}

// Keeps the parent from stealing the gesture until the finger is lifted.
private fun handleParentTouch(v: View, event: MotionEvent): Boolean {
    v.parent.requestDisallowInterceptTouchEvent(true)
    when (event.action and MotionEvent.ACTION_MASK) {
        MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
    }
    // Returning false leaves the event to the EditText's own handling, such as cursor placement.
    return false
}

fun ViewPager2.getFragmentAt(fragmentManager: FragmentManager): Fragment? {
    // Relies on FragmentStateAdapter tagging fragments "f" plus the item id, which matches the
    // position only with default item ids.
    return fragmentManager.findFragmentByTag("f$currentItem")
}

fun EditText.moveCursorToEnd() {
    setSelection(text.length)
}

/**
 * length is in milliseconds here, 3000 by default, though Snackbar length constants are also
 * accepted.
 */
fun View.showSnackbar(text: CharSequence, length: Int = 3000) {
    try {
        Snackbar.make(this, text, length).show()
    } catch (e: Exception) {
        timber.log.Timber.e(e)
    }
}

fun View.showSnackbarRes(
    @StringRes messageRes: Int,
    length: Int = Snackbar.LENGTH_LONG,
    f: Snackbar.() -> Unit
) {
    val snackbar = Snackbar.make(this, resources.getString(messageRes), length)
    // The lambda runs before show, so actions and callbacks are attached in time.
    snackbar.f()
    snackbar.show()
}

fun Context.showToast(text: CharSequence, length: Int = Toast.LENGTH_SHORT) {
    try {
        Toast.makeText(this, text, length).show()
    } catch (e: Exception) {
        timber.log.Timber.e(e)
    }
}
