/*
 * Shows the system splash screen while a view model initialises the application, then either
 * forwards to NavigationActivity or shows the consent banner. onCreate injects the view model
 * factory and consent launcher, starts initialisation, observes its state and checks the launch
 * intent for restart flags. The firstLaunch flag, cleared only by hideSplash, decides how long the
 * splash stays up.
 */
package com.cytario.tourmalet.app.ui.navigation

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import app.consent.di.ConsentComponentFactory
import app.inject2.SplashComponents
import javax.inject.Inject
import app.privacy.ConsentUiLauncher
import app.factory5.SplashViewModel
import app.state.ResultState
import com.cytario.tourmalet.R

class SplashActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy: the factory is read on first access, so injection in onCreate has to happen before
     * then.
     */
    private val viewModel by viewModels<SplashViewModel> { viewModelFactory }

    // Keeps the system splash screen on screen while true.
    private var firstLaunch: Boolean = true

    /**
     * Requires an exact match: NEW_TASK | CLEAR_TASK gives true, while NEW_TASK alone or with any
     * extra flag gives false.
     */
    private fun isRestartFlags(flags: Int): Boolean = (flags == FLAG_COUNT)

    private fun hideSplash() {
        firstLaunch = false
    }

    private fun handleIntent(intent: Intent?) {
        // A null intent leaves the restart notification setting unchanged.
        intent?.let { intent ->
            val isRestartFlags = isRestartFlags(intent.flags)
            // A restart is reported only when no controlledRestart extra marks it as expected.
            val shouldNotify = isRestartFlags && !intent.hasExtra("controlledRestart")
            viewModel.setRestartNotification(shouldNotify)
        }
    }

    private fun observeState() {
        viewModel.initialisationStateData.observe(
            this,
            {
                // Loading and Success both leave for the main screen, and only Error keeps this
                // activity and releases the splash.
                when (it) {
                    ResultState.Loading,
                    ResultState.Success -> {
                        navigateToMain()
                    }
                    ResultState.Error -> {
                        showConsentDialog()
                    }
                }
            }
        )
    }

    private fun navigateToMain() {
        val intent = Intent(this, NavigationActivity::class.java)
        // The launch extras go on to NavigationActivity, and finish removes this activity from the
        // back stack.
        getIntent().extras?.let {
            intent.putExtras(it)
        }
        startActivity(intent)
        finish()
    }

    @Inject
    lateinit var oneTrust: ConsentUiLauncher

    private fun showConsentDialog() {
        oneTrust.showBanner(this)
        hideSplash()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate so the splash screen installs.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_activity)
        splashScreen.setKeepOnScreenCondition { firstLaunch }

        // Fills viewModelFactory and oneTrust; this has to come before the first viewModel access
        // below.
        SplashComponents.builder()
            .component(
            ConsentComponentFactory.createComponent(
                application
            )
        ).context(applicationContext)
            .build()
            .inject(this)

        viewModel.initialiseApplication()
        observeState()
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        // An intent delivered to a running instance is checked again for restart flags.
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    companion object {
        // Flags of an intent that starts the app in a new, cleared task.
        private const val FLAG_COUNT = (Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
