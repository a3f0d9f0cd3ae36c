/*
 * Shows a one-button alert whose message comes from the arguments set by newInstance, or a generic
 * string resource when none is given; the button dismisses the fragment.
 */
package photo

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.epoxy2.R

class ErrorDialogFragment : DialogFragment() {
    companion object Factory {
        private const val ARG_ERROR_MSG = "arg_error_msg"

        fun newInstance(msg: String) = ErrorDialogFragment().apply {
            arguments = bundleOf(ARG_ERROR_MSG to msg)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Missing arguments or a missing key become an empty string, so an empty message also gets
        // the fallback text below.
        val msgExtra = arguments?.getString(ARG_ERROR_MSG) ?: ""

        var msg = msgExtra
        if (msgExtra.isEmpty()) msg = getString(R.string.alertMessageSomethingWentWrong)
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(msg)
            .setPositiveButton(
                R.string.ok
            ) { di, i ->
                dismiss()
            }

        // Create the AlertDialog object and return it
        return builder.create()
    }
}
