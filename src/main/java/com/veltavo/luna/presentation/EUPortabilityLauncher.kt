/*
 * Opens the web auth screen in display mode as soon as it is created, turns that screen's result
 * into view model calls, and closes itself when the view model reports completion. Results arrive
 * through onActivityResult under request code 101, which LunaWebAuthActivity.launch uses.
 */
package com.veltavo.luna.presentation

import account.PurchaseResult
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.di11.KoinModuleProvider
import org.koin.androidx.viewmodel.ext.android.viewModel
import page.viewmodel.StateMarker as AuthMode
import page.viewmodel.CompletionState
import page.viewmodel.EuPortabilityViewModel

class EUPortabilityLauncher: AppCompatActivity(), KoinModuleProvider {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LunaWebAuthActivity.launch(this, AuthMode.Display)
        // Any emission of completion finishes the activity; the emitted value itself is not used.
        viewModel.completion.observe(this) { finish() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        timber.log.Timber.d("onActivityResult request code $requestCode result code $resultCode")

        if (requestCode == 101) {
            when (resultCode) {
                // A success result reaches the view model only when the intent carries a
                // COMPLETION_STATUS extra that is a CompletionState; otherwise nothing is
                // reported.
                Activity.RESULT_OK -> {
                    (data?.getSerializableExtra("COMPLETION_STATUS") as? CompletionState)?.let {
                        viewModel.onStatusChanged(it)
                    }
                }
                // A cancelled auth screen is reported as a cancelled purchase result; any other
                // result code is ignored.
                Activity.RESULT_CANCELED -> { viewModel.updateState(PurchaseResult.Cancelled) }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The Koin delegate is lazy, so it is resolved on first access even though it is declared
     * below onCreate.
     */
    private val viewModel: EuPortabilityViewModel by viewModel()
}
