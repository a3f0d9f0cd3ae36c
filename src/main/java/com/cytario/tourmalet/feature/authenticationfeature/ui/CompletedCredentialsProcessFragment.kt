/*
 * Hosts a Compose screen in a fragment that shows the email from the fragment arguments and, when
 * the user taps done, sends a fixed content address to the view model's navigateToPath. onAttach
 * injects the view model factory from the application's authentication component before anything
 * reads viewModel. The view model is created lazily with a navigator built from this fragment's
 * navigation controller and a web launcher tied to the host activity. onCreateView returns a
 * ComposeView drawing the screen in the app theme, and onViewCreated then calls the view model's
 * onBackClicked.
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
import app.viewmodel.AnalyticsViewModelFactory
import javax.inject.Inject
import app.browser.ActivityWebLauncher
import app.ui.navigation.NavigationFactory
import feature.authentication.ui.CompletedCredentialsProcessScreen
import app.theme.DrivetrainTheme
import app.auth.viewmodel.UrlViewModel as CompletedCredentialAnalyticsViewModel

class CompletedCredentialsProcessFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: AnalyticsViewModelFactory.AssistedFactory

    /**
     * Lazy: the factory lambda runs on first read, which needs the injected factory and a fragment
     * inside a navigation host.
     */
    private val viewModel: CompletedCredentialAnalyticsViewModel by viewModels(
        factoryProducer = {
            viewModelFactory.create(
                navigator = NavigationFactory.create(
                    controller = findNavController(),
                    intentLauncher = ActivityWebLauncher(requireActivity())
                ).navigator
            )
        }
    )

    private fun onDone() {
        val contentUrl = "https://content.streaming.example/plus"
        viewModel.navigateToPath(contentUrl)
    }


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
                    // An absent email key yields an empty string.
                    val email = requireArguments().getString("email") ?: ""

                    CompletedCredentialsProcessScreen(
                        email = email,
                        onDoneClick = { onDone() }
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
