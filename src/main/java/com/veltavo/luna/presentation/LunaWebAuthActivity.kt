/*
 * Web authentication screen started for a result. launch packs the auth mode, the error-handling
 * flag and optional credentials into intent extras, and onCreate copies them into the view model
 * before setting the layout. The extra keys in launch and readLaunchArguments must stay identical,
 * and the caller receives the result under request code 101.
 */
package com.veltavo.luna.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.di11.KoinModuleProvider
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.LayoutResources
import app.res.ResourceIds
import page.viewmodel.StateMarker as AuthMode
import page.viewmodel.AuthViewModel

class LunaWebAuthActivity : BaseLunaActivity(), KoinModuleProvider {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments are copied before the layout is set, so the view model already holds the
        // launch mode when the views are inflated.
        readLaunchArguments()

        setContentView(LayoutResources.webAuth)

        // The toolbar is optional: setSupportActionBar is called only when the layout contains a
        // view with this id.
        findViewById<LunaWebAuthActivityToolbar>(ResourceIds.toolbar)?.let {
            setSupportActionBar(it)
        }
    }

    private fun readLaunchArguments() {
        viewModel.authLaunchMode = intent.extras?.getSerializable("LAUNCH_MODE") as AuthMode
        viewModel.errorOverlay = intent.extras?.getBoolean("SHOULD_CLIENT_HANDLE_ERROR") as Boolean
        // Username and password read as null when absent, which matches the null defaults in
        // launch.
        viewModel.username = intent.extras?.getString("AUTH_REQUEST_USERNAME", null)
        viewModel.password = intent.extras?.getString("AUTH_REQUEST_PASSWORD", null)
    }

    private val viewModel: AuthViewModel by viewModel()

    companion object {
        fun launch(
            activity: Activity,
            authMode: AuthMode,
            shouldClientHandleError: Boolean = false,
            username: String? = null,
            password: String? = null
        ) {
            val intent = Intent(activity, LunaWebAuthActivity::class.java)
            intent.putExtra("LAUNCH_MODE", authMode)
            intent.putExtra("SHOULD_CLIENT_HANDLE_ERROR", shouldClientHandleError)
            intent.putExtra("AUTH_REQUEST_USERNAME", username)
            intent.putExtra("AUTH_REQUEST_PASSWORD", password)
            // EUPortabilityLauncher checks for this same request code 101 in onActivityResult, so
            // both values must change together.
            activity.startActivityForResult(intent, 101)
        }
    }
}
