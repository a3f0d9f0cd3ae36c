/*
 * Shows the launch splash while the privacy consent state is resolved, then routes the user
 * onward. After injection, the view model checks consent and its state is observed. Accepted or
 * declined hands off to NavigationActivity. Pending opens the consent banner and releases the
 * splash. Each incoming intent, including one delivered to a running instance, is classed as a
 * restart or not and passed to the view model.
 */
package com.cytario.tourmalet.coreapp.navigation.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import app.consent.di.ConsentComponentFactory as PrivacyDiModule
import com.cytario.tourmalet.coreapp.R
import com.cytario.tourmalet.coreapp.navigation.di.NavigationDiModule
import com.cytario.tourmalet.coreapp.vm.SplashViewModel

class SplashActivity : AppCompatActivity() {
    companion object
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var oneTrust: app.privacy.ConsentUiLauncher
    private val viewModel: SplashViewModel by viewModels { viewModelFactory }
    /**
     * Read by the splash keep-on-screen condition; only the pending-consent path clears it.
     */
    private var keepSplash = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate, as the splashscreen library requires.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        splashScreen.setKeepOnScreenCondition { shouldKeepSplash() }
        // Injection has to happen before the view model is first used, because the lazily created
        // view model reads viewModelFactory on first access.
        NavigationDiModule.builder()
            .privacyModule(PrivacyDiModule.createComponent(application))
            .context(applicationContext)
            .build()
            .inject(this)
        viewModel.checkPrivacyConsent()
        observePrivacyState()
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun dismissSplash() {
        keepSplash = false
    }

    private fun handleIntent(intent: Intent?) {
        intent?.let {
            // True only when the flags equal exactly NEW_TASK plus CLEAR_TASK and the
            // controlledRestart extra is absent; any other flag bit makes it false.
            val isRestart = isRestartFlags(it.flags) && !it.hasExtra("controlledRestart")
            viewModel.handleLaunch(isRestart)
        }
    }

    private fun shouldKeepSplash(): Boolean = keepSplash

    private fun observePrivacyState() {
        viewModel.privacyConsentState().observe(this) { onPrivacyStateChanged(it) }
    }

    private fun onPrivacyStateChanged(state: com.cytario.teide.privacy.domain.model.PrivacyConsentState) {
        when (state) {
            com.cytario.teide.privacy.domain.model.PrivacyConsentState.Accepted, com.cytario.teide.privacy.domain.model.PrivacyConsentState.Declined -> navigateToNavigationActivity()
            com.cytario.teide.privacy.domain.model.PrivacyConsentState.Pending -> showOneTrust()
        }
    }

    private fun navigateToNavigationActivity() {
        val navigationIntent = Intent(this, NavigationActivity::class.java)
        // Launch extras are carried over to the next activity, which then replaces this one.
        intent.extras?.let { navigationIntent.putExtras(it) }
        startActivity(navigationIntent)
        finish()
    }

    private fun showOneTrust() {
        oneTrust.showBanner(this)
        dismissSplash()
    }

    private fun isRestartFlags(flags: Int): Boolean = flags == Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
}
