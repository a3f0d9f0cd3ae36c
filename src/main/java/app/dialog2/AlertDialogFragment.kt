/*
 * Shows an AlertDialog whose title, message and up to three buttons come from integer resource IDs
 * that newInstance stores in the fragment arguments. Each value is read lazily from the Bundle the
 * first time onCreateDialog uses it, so the arguments must be set before the dialog is built.
 * Button clicks and cancellation go to the DialogListener taken from the host context in onAttach
 * and dropped in onDetach.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.dialog.DialogListener

class AlertDialogFragment : DialogFragment() {

    /**
     * Set in onAttach and cleared in onDetach, so a click after detach reaches no listener.
     */
    private var listener: DialogListener? = null

    private val titleResId by lazy {
        getIntArgFromKey(arguments, KEY_TITLE)
    }

    private val messageResId by lazy {
        getIntArgFromKey(arguments, KEY_MESSAGE)
    }

    private val positiveButtonResId by lazy {
        getIntArgFromKey(arguments, KEY_POSITIVE_BUTTON)
    }

    private val negativeButtonResId by lazy {
        getIntArgFromKey(arguments, KEY_NEGATIVE_BUTTON)
    }

    private val neutralButtonResId by lazy {
        getIntArgFromKey(arguments, KEY_NEUTRAL_BUTTON)
    }

    /**
     * Defaults to true when there are no arguments or the key was never stored.
     */
    private val cancelable by lazy {
        arguments?.getBoolean(KEY_IS_CANCELABLE, true) ?: true
    }

    /**
     * Uses -1 as the default, so a missing key and a stored -1 both become null. For example, a
     * Bundle without keyTitle yields null and the title is skipped.
     */
    private fun getIntArgFromKey(arguments: Bundle?, key: String): Int? {
        val int = arguments?.getInt(key, -1)
        return if (int != null) {
            if (int == -1) {
                null
            } else {
                int
            }
        } else {
            null
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext()).apply {
            titleResId?.let { setTitle(it) }
            messageResId?.let { setMessage(it) }
            positiveButtonResId?.let { setPositiveButton(it) { _: DialogInterface, _: Int ->
                listener?.onPositiveClick()
            }}
            negativeButtonResId?.let { setNegativeButton(it) { _: DialogInterface, _: Int ->
                listener?.onNegativeClick()
            }}
            neutralButtonResId?.let { setNeutralButton(it) { _: DialogInterface, _: Int ->
                listener?.onNeutralClick()
            }}
            // Cancelability is applied to the builder, to outside touches and to the fragment
            // itself, because DialogFragment handles back-press dismissal through its own
            // isCancelable.
            setCancelable(cancelable)
        }
        return builder.create().apply {
            setCanceledOnTouchOutside(cancelable)
            this@AlertDialogFragment.isCancelable = cancelable
        }
    }

    override fun onAttach(context: Context) {
        // The host context must implement DialogListener, or this cast throws ClassCastException
        // and attaching fails.
        listener = context as DialogListener
        super.onAttach(context)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs only on a cancel, such as a back press or an outside touch while cancelable, not
        // after a button click dismisses the dialog.
        listener?.onCancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {
        private const val KEY_TITLE = "keyTitle"
        private const val KEY_MESSAGE = "keyMessage"
        private const val KEY_POSITIVE_BUTTON = "keyPositiveButton"
        private const val KEY_NEGATIVE_BUTTON = "keyNegativeButton"
        private const val KEY_NEUTRAL_BUTTON = "keyNeutralButton"
        private const val KEY_IS_CANCELABLE = "keyIsCancelable"

        /**
         * Null arguments are left out of the Bundle, so the matching part is not shown.
         * isCancelable is always stored.
         */
        fun newInstance(
            title: Int? = null,
            message: Int? = null,
            positiveButton: Int? = null,
            negativeButton: Int? = null,
            neutralButton: Int? = null,
            isCancelable: Boolean = true,
        ): DialogFragment {
            val args = Bundle().apply {
                title?.let { putInt(KEY_TITLE, it) }
                message?.let { putInt(KEY_MESSAGE, it) }
                positiveButton?.let { putInt(KEY_POSITIVE_BUTTON, it) }
                negativeButton?.let { putInt(KEY_NEGATIVE_BUTTON, it) }
                neutralButton?.let { putInt(KEY_NEUTRAL_BUTTON, it) }
                putBoolean(KEY_IS_CANCELABLE, isCancelable)
            }
            return AlertDialogFragment().apply {
                arguments = args
            }
        }
    }
}
