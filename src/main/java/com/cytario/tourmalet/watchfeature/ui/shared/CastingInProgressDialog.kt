/*
 * Shows a dialog with a title and two buttons. The positive button stores true under a fixed key
 * in the saved state of the previous back stack entry, so the screen underneath can observe the
 * choice. The negative button only closes the dialog.
 */
package com.cytario.tourmalet.watchfeature.ui.shared

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.cytario.tourmalet.R as CastR

class CastingInProgressDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(
        activity,
    ).setTitle(getString(CastR.string.still_casting_title))
        .setPositiveButton(getString(CastR.string.disconnect)) { _, _ -> onPositiveClick() }
        .setNegativeButton(getString(CastR.string.cancel)) { _, _ -> }
        .create()


    private fun onPositiveClick() {
        // If there is no previous back stack entry, nothing is stored.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            KEY_POSITIVE_ACTION,
            true,
        )
    }

    companion object {
        private const val KEY_POSITIVE_ACTION = "positive_action"
    }
}
