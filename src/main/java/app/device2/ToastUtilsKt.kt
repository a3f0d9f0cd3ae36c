/*
 * Shows toasts unless silent is true; showToast uses the short duration and does nothing for a
 * null context.
 */
package app.device2

import android.content.Context
import android.widget.Toast

fun showToast(context: Context?, msg: String, silent: Boolean) {
    context?.let { showToastWithDuration(it, msg, Toast.LENGTH_SHORT, silent) }
}

fun showToastWithDuration(
    context: Context,
    msg: String,
    duration: Int,
    silent: Boolean = false,
) {
    if (!silent) {
        Toast.makeText(context, msg, duration).show()
    }
}
