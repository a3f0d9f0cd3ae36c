package app.dialog

import android.app.Activity
import android.content.Intent
import com.veltavo.luna.presentation.BaseLunaActivity

/**
 * Base activity for displaying dialogs configured through the [Intent]'s extras.
 *
 * The result of clicking any of the available buttons or canceling the dialog is set
 * as the activity result, to be read by [DialogResultHandler].
 */
abstract class BaseDialogActivity : BaseLunaActivity(), DialogListener {

    /**
     * These are read lazily because the intent is not set yet when the activity object is
     * constructed. An absent extra reads as null.
     */
    protected val titleRes: Int? by lazy { intent.getIntExtraOrNull("keyTitle") }
    protected val messageRes: Int? by lazy { intent.getIntExtraOrNull("keyMessage") }
    protected val positiveButtonRes: Int? by lazy {
        intent.getIntExtraOrNull("keyPositiveButton")
    }
    protected val negativeButtonRes: Int? by lazy {
        intent.getIntExtraOrNull("keyNegativeButton")
    }
    protected val neutralButtonRes: Int? by lazy {
        intent.getIntExtraOrNull("keyNeutralButton")
    }
    /**
     * The dialog is cancelable unless the launcher explicitly wrote false.
     */
    protected val isCancelableFlag: Boolean by lazy {
        intent.getBooleanExtra("keyIsCancelable", true)
    }

    override fun onCancel() {
        finishWithResult(3)
    }

    override fun onPositiveClick() {
        finishWithResult(0)
    }

    override fun onNegativeClick() {
        finishWithResult(1)
    }

    override fun onNeutralClick() {
        finishWithResult(2)
    }

    // Result codes: 0 positive, 1 negative, 2 neutral, 3 cancel
    private fun finishWithResult(result: Int) {
        // The result code is always RESULT_OK. The chosen option travels in keyResult, which is
        // the value DialogResultHandler switches on.
        val intent = Intent().apply {
            putExtra("keyResult", result)
        }
        setResult(Activity.RESULT_OK, intent)
    }

    /**
     * -1 marks an absent extra, so an extra that really holds -1 also reads as null.
     */
    private fun Intent.getIntExtraOrNull(key: String): Int? {
        val value = getIntExtra(key, -1)

        return when (value) {
            -1 -> null
            else -> value
        }
    }
}
