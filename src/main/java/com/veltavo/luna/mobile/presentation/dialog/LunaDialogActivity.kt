/*
 * Hosts an alert dialog fragment inside an activity and closes the activity once the user answers
 * or dismisses the dialog; every callback runs the base handling before finish.
 */
package com.veltavo.luna.mobile.presentation.dialog

import app.dialog2.AlertDialogFragment
import android.os.Bundle
import app.dialog.BaseDialogActivity

class LunaDialogActivity: BaseDialogActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the dialog already shown, so showing another
        // one here would stack a duplicate.
        if (savedInstanceState != null) return

        AlertDialogFragment.newInstance(
            title = titleRes,
            message = messageRes,
            positiveButton = positiveButtonRes,
            negativeButton = negativeButtonRes,
            neutralButton = neutralButtonRes,
            isCancelable = isCancelableFlag
        ).show(supportFragmentManager, AlertDialogFragment::class.java.name)
    }

    override fun onCancel() {
        super.onCancel()

        finish()
    }

    override fun onPositiveClick() {
        super.onPositiveClick()

        finish()
    }

    override fun onNegativeClick() {
        super.onNegativeClick()

        finish()
    }

    override fun onNeutralClick() {
        super.onNeutralClick()

        finish()
    }
}
