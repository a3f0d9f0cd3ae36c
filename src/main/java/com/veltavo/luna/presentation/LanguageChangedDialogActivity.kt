/*
 * Shows a one-button dialog through the injected DialogLauncher when the activity is created, and
 * restarts the application through the view model when that button is pressed. The answer comes
 * back as an activity result, which DialogResultHandler matches against request code 1.
 */
package com.veltavo.luna.presentation

import android.content.Intent
import android.os.Bundle
import app.di11.KoinModuleProvider
import app.dialog.DialogLauncher
import app.dialog.DialogResultHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.res.StringRes
import page.viewmodel.AppRestartViewModel

class LanguageChangedDialogActivity: BaseLunaActivity(), KoinModuleProvider {

    private val viewModel: AppRestartViewModel by viewModel()
    private val dependency: DialogLauncher by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With isCancelable false and only a positive button, the dialog offers no choice besides
        // that button.
        dependency.show(
            host = DialogLauncher.DialogHost.ActivityDialogHost(this),
            requestCode = 1,
            title = StringRes.title,
            message = StringRes.message,
            positiveButton = StringRes.positiveButton,
            isCancelable = false
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The expected code must match the requestCode passed to show above for the positive click
        // to be routed to the restart.
        DialogResultHandler.handleResult(
            requestCode = requestCode,
            expectedRequestCode = 1,
            resultCode = resultCode,
            intent = data,
            onPositiveClick = { viewModel.restartApplication() }
        )
    }

    companion object
}
