/*
 * Hosts a Compose screen in a fragment, showing the email from the fragment arguments as a
 * placeholder and passing the screen's events to a view model. onAttach first injects the view
 * model factory from the application's authentication component. The view model is then built
 * lazily on first access, with a navigator made from this fragment's navigation controller and a
 * web launcher tied to the host activity. onCreateView returns a ComposeView that draws the screen
 * inside the app theme, and onViewCreated then calls the view model's onBackClicked.
 */
package com.cytario.tourmalet.feature.authenticationfeature.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.cytario.tourmalet.feature.authenticationfeature.di.providers.AuthenticationProvider
import feature.authentication.events.AppEvents
import app.viewmodel.ConfigViewModelFactory
import javax.inject.Inject
import app.browser.ActivityWebLauncher
import app.ui.navigation.NavigationFactory
import feature.authentication.ui.AlreadyCompletedCredentialsScreen
import app.theme.DrivetrainTheme
import app.auth.viewmodel.HelpViewModel as AlreadyCompletedCredentialsViewModel

class AlreadyCompletedCredentialsFragment: Fragment() {

    @Inject
    lateinit var viewModelFactory: ConfigViewModelFactory.AssistedFactory

    /**
     * Built on first access, so viewModelFactory must already be injected; reading the lateinit
     * factory before onAttach throws.
     */
    private val viewModel by viewModels<AlreadyCompletedCredentialsViewModel>(
        factoryProducer = {
            viewModelFactory.create(
                navigator = NavigationFactory.create(
                    controller = findNavController(),
                    intentLauncher = ActivityWebLauncher(requireActivity())

                ).navigator
            )
        }
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as AuthenticationProvider)
            .authenticationComponent()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                DrivetrainTheme {
                    // A missing email key falls back to an empty placeholder, and requireArguments
                    // throws if no arguments were set.
                    val email = requireArguments().getString("email") ?: ""

                    AlreadyCompletedCredentialsScreen(
                        placeholder = email,
                        events = viewModel,
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.onBackClicked()
    }


}
