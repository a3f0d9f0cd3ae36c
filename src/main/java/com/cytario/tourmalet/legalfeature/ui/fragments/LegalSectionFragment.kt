/*
 * Shows the legal section screen as a Compose view whose dependencies come from a Dagger component
 * built in onCreate. The view model is created lazily from the injected factory, so it must not be
 * read before onCreate has run the injection. onCreateView renders LegalScreen with the view
 * model's erase-data flag. An anonymous ViewStateObserver routes screen events back: clear
 * navigates back, and bind forwards the chosen LegalSection to the view model.
 */
package com.cytario.tourmalet.legalfeature.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.auth.injection.AuthComponentResolver
import androidx.navigation.fragment.NavHostFragment
import app.config2.ConfigurationHolder
import com.cytario.tourmalet.baseui.extensions.navigateBack
import javax.inject.Inject
import viewstate.ViewStateObserver
import legaldi.DaggerLegalComponent
import app.legal2.LegalSection
import app.legal.ui.LegalScreen
import app.legal.LegalSectionViewModel
import app.ui.navigation.NavigationFactory
import config.remote.RemoteConfigReader
import app.theme.DrivetrainTheme
import app.browser.ActivityWebLauncher

class LegalSectionFragment : Fragment() {

    @Inject
    lateinit var dependency: RemoteConfigReader

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy, so the factory is only read on first use inside setContent; by then onCreate has set
     * the lateinit factory, and reading it earlier would throw.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[LegalSectionViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigation module is built from this fragment's NavController, so the fragment must
        // sit inside a navigation host when onCreate runs.
        DaggerLegalComponent
                .builder()
                .authComponent(AuthComponentResolver.provideAuthComponent(requireActivity().application))
                .navigation(NavigationFactory.create(NavHostFragment.findNavController(this), ActivityWebLauncher(requireActivity())))
                .configuration(ConfigurationHolder.getConfigurationComponent(requireContext().applicationContext))
                .build()
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // The no-argument collectAsState takes a StateFlow's current value, so the first
                // frame already has a value and each new emission recomposes the screen.
                val state by viewModel.eraseDataEnabled.collectAsState()
                DrivetrainTheme {
                    LegalScreen(
                        eraseDataEnabled = state,
                        contract = object : ViewStateObserver {
                            // The screen's clear event means leaving this screen.
                            override fun clear() {
                                this@LegalSectionFragment.navigateBack()
                            }

                            // Each tapped legal entry is passed to the view model, which decides
                            // what to open for it.
                            override fun bind(item: LegalSection) {
                                viewModel.onItemClicked(item)
                            }
                        }
                    )
                }
            }
        }
}
