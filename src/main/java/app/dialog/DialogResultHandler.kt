package app.dialog

import android.app.Activity
import android.content.Intent

/**
 * Helper to handle the result of a [BaseDialogActivity].
 *
 * Use this class within your implementation of [Fragment.onActivityResult] or
 * [Activity.onActivityResult] to ensure the result is correctly handled,
 * calling any given callbacks if an option is selected.
 */
object DialogResultHandler {
    /**
     * Handles the result of a dialog.
     *
     * If [requestCode] matches [expectedRequestCode] and the result code is [Activity.RESULT_OK],
     * the appropriate callback will be called. Which callback is called depends on the
     * value of the "keyResult" extra in the [intent] passed:
     * - 0 -> [onPositiveClick]
     * - 1 -> [onNegativeClick]
     * - 2 -> [onNeutralClick]
     * - 3 -> [onCancel]
     */
    fun handleResult(
        requestCode: Int,
        expectedRequestCode: Int,
        resultCode: Int,
        intent: Intent?,
        onPositiveClick: (() -> Unit)? = null,
        onNegativeClick: (() -> Unit)? = null,
        onNeutralClick: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null,
    ) {
        // Results for other request codes are ignored, so several dialogs can share one
        // onActivityResult.
        if (requestCode != expectedRequestCode) {
            return
        }

        // Any other result code, such as RESULT_CANCELED, runs no callback, and that includes
        // onCancel.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        // A keyResult that is missing (read as -1) or outside 0..3 matches no branch, so no
        // callback runs.
        when (intent!!.getIntExtra("keyResult", -1)) {
            0 -> onPositiveClick?.invoke()
            1 -> onNegativeClick?.invoke()
            2 -> onNeutralClick?.invoke()
            3 -> onCancel?.invoke()
        }
    }
}
