package displayname

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/**
 * Shows the display-name prompt as a snackbar that stays until answered, lifted by bottomOffset
 * so it sits above the bottom bar. Dismissing it any way other than the button calls onDismiss.
 */
fun showDisplayNamePrompt(
    activity: Activity,
    title: String,
    buttonTitle: String,
    onAccept: () -> Unit,
    onDismiss: () -> Unit,
    bottomOffset: Int,
) {
    val root = activity.findViewById<View>(android.R.id.content)
    Snackbar.make(root, title, Snackbar.LENGTH_INDEFINITE)
        .setAction(buttonTitle) { onAccept() }
        .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                if (event != DISMISS_EVENT_ACTION) onDismiss()
            }
        })
        .apply { view.translationY = -bottomOffset.toFloat() }
        .show()
}
