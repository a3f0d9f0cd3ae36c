package app.dialog

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Helper for launching a [BaseDialogActivity] from a [Fragment] or [FragmentActivity].
 *
 * The dialog will be displayed with the given title, message and buttons, returning the result to the
 * calling [Fragment]/[FragmentActivity] with the provided request code. The result can be read
 * with [DialogResultHandler].
 */
class DialogLauncher(
    private val dialogActivityClass: Class<out BaseDialogActivity>,
) {
    /**
     * Creates the intent for the dialog activity with the provided title, message and buttons.
     */
    private fun createIntent(
        context: Context,
        title: Int?,
        message: Int?,
        positiveButton: Int?,
        negativeButton: Int?,
        neutralButton: Int?,
        isCancelable: Boolean,
    ): Intent {
        val intent = Intent(context, dialogActivityClass)

        // A null argument adds no extra, and BaseDialogActivity reads that back as null.
        // isCancelable is always written, so its default of true on the reading side applies only
        // to intents built elsewhere.
        title?.let { intent.putExtra("keyTitle", it) }
        message?.let { intent.putExtra("keyMessage", it) }
        positiveButton?.let { intent.putExtra("keyPositiveButton", it) }
        negativeButton?.let { intent.putExtra("keyNegativeButton", it) }
        neutralButton?.let { intent.putExtra("keyNeutralButton", it) }
        intent.putExtra("keyIsCancelable", isCancelable)

        return intent
    }

    /**
     * Lets show() start the dialog from either a Fragment or an Activity. The result then arrives
     * in that host's onActivityResult with the same request code.
     */
    sealed class DialogHost {
        abstract val context: Context

        abstract fun startForResult(intent: Intent, requestCode: Int)

        class ActivityDialogHost(
            private val activity: FragmentActivity,
        ) : DialogHost() {
            override val context: FragmentActivity
                get() = activity

            override fun startForResult(intent: Intent, requestCode: Int) {
                activity.startActivityForResult(intent, requestCode)
            }
        }

        class FragmentDialogHost(
            private val fragment: Fragment,
        ) : DialogHost() {
            /**
             * Resolved once when the host is created. requireContext() throws if the fragment is
             * not attached at that moment.
             */
            override val context: Context = fragment.requireContext()

            override fun startForResult(intent: Intent, requestCode: Int) {
                // Starting from the fragment sends the result to this fragment's onActivityResult,
                // not only to its activity's.
                fragment.startActivityForResult(intent, requestCode)
            }
        }
    }

    /**
     * Shows the dialog activity from the given [host] with the given [requestCode].
     */
    fun show(
        host: DialogHost,
        requestCode: Int,
        title: Int? = null,
        message: Int? = null,
        positiveButton: Int? = null,
        negativeButton: Int? = null,
        neutralButton: Int? = null,
        isCancelable: Boolean = true,
    ) {
        host.startForResult(
            createIntent(
                context = host.context,
                title = title,
                message = message,
                positiveButton = positiveButton,
                negativeButton = negativeButton,
                neutralButton = neutralButton,
                isCancelable = isCancelable,
            ),
            requestCode = requestCode,
        )
    }
}
