/*
 * Hosts the display-name onboarding screen as a Compose view inside a Fragment. On attach it
 * builds an OnboardingComponent from the auth components, a navigation object tied to this
 * fragment's NavController and a browser launcher, and the app configuration, then injects the
 * ViewModel factory. The ViewModel is created lazily on first use inside composition, after
 * injection has run. Its stateFlow drives the screen, and the same ViewModel, cast to the screen's
 * event interface, receives the screen's events.
 */
package com.cytario.tourmalet.accountfeature.onboarding.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import communication.OnboardingCommunication
import app.auth.injection.AuthComponentResolver
import app.browser.ActivityWebLauncher
import app.config2.ConfigurationHolder
import app.di.auth.AuthComponentFactory
import app.onboarding.displayname.DisplayNameScreen as displayNameScreen
import app.theme.DrivetrainTheme
import app.ui.navigation.NavigationFactory
import injection.OnboardingComponent
import androidx.navigation.fragment.NavHostFragment as FragmentNavigation
import onboarding.displayname.DisplayNameViewModel
import app.onboarding.displayname.DisplayNameEvents as DisplayNameCommunication
import javax.inject.Inject

class DisplayNameFragment : Fragment(), OnboardingCommunication {
    /**
     * Set by the inject call in onAttach; reading it earlier throws.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy creation defers the factory read until composition, which comes after onAttach. Scoping
     * the provider to this fragment keeps one ViewModel across configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[DisplayNameViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The component is rebuilt on every attach. findNavController throws unless this fragment
        // sits inside a NavHostFragment hierarchy.
        OnboardingComponent.builder()
            .authComponent(AuthComponentResolver.provideAuthComponent(requireActivity().application))
            .authFactoryComponent(
                AuthComponentFactory.createAuthComponent(requireActivity().application),
            )
            .navigation(NavigationFactory.create(
                FragmentNavigation.findNavController(this),
                ActivityWebLauncher(requireActivity()),
            ))
            .configuration(ConfigurationHolder.getConfigurationComponent(requireContext().applicationContext))
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(inflater.context).apply {
            // Both dimensions match the parent, so the Compose content fills the fragment's
            // container.
            layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
            setContent {
                // A StateFlow's current value seeds the Compose state, and every later emission
                // triggers recomposition.
                val state by viewModel.stateFlow.collectAsState()
                DrivetrainTheme {
                    // The cast throws ClassCastException at runtime if DisplayNameViewModel does
                    // not implement the events interface.
                    displayNameScreen(state, viewModel as DisplayNameCommunication)
                }
            }
        }
    }
}
