/*
 * Shows the Compose update-credentials screen inside a fragment, using the same wiring as the
 * landing fragment. onAttach injects the assisted factory, and the lazily resolved view model is
 * built from it with a navigator tied to this fragment's nav controller and an activity web
 * launcher. The view collects credentialsState, not a general state flow, and gives the view model
 * to the screen for user events. Once the view exists, onContinueAnalytics is called.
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
import feature.authentication.ui.UpdateCredentialsScreen
import app.theme.DrivetrainTheme
import app.auth.viewmodel.UpdateCredentialsViewModel
import app.viewmodel.CredentialsViewModelFactory
import javax.inject.Inject

class UpdateCredentialsFragment : Fragment() {

    /**
     * Filled by injectUpdateCredentials during onAttach, and it must be set before the view model
     * is first read.
     */
    @Inject
    lateinit var viewModelFactory: CredentialsViewModelFactory.AssistedFactory

    /**
     * The application must implement AuthenticationProvider, otherwise this cast throws
     * ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as AuthenticationProvider)
            .authenticationComponent().injectUpdateCredentials(this)
    }

    /**
     * Declared after onAttach, but the delegate is lazy, so the factory is only read on first
     * access, after injection has run.
     */
    private val viewModel: UpdateCredentialsViewModel by viewModels(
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

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The screen recomposes whenever credentialsState emits a new value.
                val state by viewModel.credentialsState.collectAsState()
                DrivetrainTheme {
                    UpdateCredentialsScreen(state, viewModel)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This fires again every time the view is re-created, such as on back-stack return, and
        // not only on first display.
        viewModel.onContinueAnalytics()
    }
}
