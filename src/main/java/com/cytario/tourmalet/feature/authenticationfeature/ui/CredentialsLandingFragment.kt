/*
 * Shows the Compose credentials landing screen inside a fragment. onAttach injects
 * viewModelFactory from the application's authentication component. The view model is created
 * lazily from that factory and a navigator, which wraps this fragment's nav controller and an
 * activity-based web launcher. The view renders the view model's state and hands the view model to
 * the screen as its event handler, and onViewCreated calls onAnonymousClicked once the view
 * exists.
 */
package com.cytario.tourmalet.feature.authenticationfeature.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.browser.ActivityWebLauncher
import com.cytario.tourmalet.feature.authenticationfeature.di.providers.AuthenticationProvider
import app.ui.navigation.NavigationFactory
import feature.authentication.ui.CredentialsLandingScreen
import app.theme.DrivetrainTheme
import app.auth.viewmodel.CredentialsLandingViewModel
import app.viewmodel.AuthViewModelFactory
import javax.inject.Inject

class CredentialsLandingFragment : Fragment() {
    /**
     * Assigned by injectCredentialsLanding in onAttach; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var viewModelFactory: AuthViewModelFactory.AssistedFactory

    /**
     * The delegate resolves on first access, which comes after onAttach, so the injected factory
     * is ready by then; with this fragment as owner, the instance survives view re-creation.
     */
    private val viewModel: CredentialsLandingViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = {
            viewModelFactory.create(
                NavigationFactory.create(
                    controller = findNavController(),
                    intentLauncher = ActivityWebLauncher(requireActivity())
                ).navigator
            )
        }
    )

    /**
     * The cast throws ClassCastException if the application class does not implement
     * AuthenticationProvider.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as AuthenticationProvider)
            .authenticationComponent()
            .injectCredentialsLanding(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Each new state value recomposes the screen.
                val state by viewModel.state.collectAsState()
                DrivetrainTheme {
                    CredentialsLandingScreen(state, viewModel)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs every time the view is created, including on return from the back stack, so
        // the call can happen more than once per fragment.
        viewModel.onAnonymousClicked()
    }
}
