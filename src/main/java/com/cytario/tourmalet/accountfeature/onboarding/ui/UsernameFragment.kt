/*
 * Hosts the username onboarding screen as a Compose view inside a Fragment. In onCreate it builds
 * an OnboardingComponent from the auth components, a navigation object bound to this fragment's
 * NavController with a browser launcher, and the configuration component, then injects the
 * ViewModel factory. onCreate always precedes onCreateView, so the lazily created ViewModel sees
 * an injected factory. Its viewState flow feeds the screen, starting from a default state, and the
 * ViewModel, cast to the screen's event interface, handles the screen's events.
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
import app.state6.UsernameScreenViewState
import app.theme.DrivetrainTheme
import app.ui.navigation.NavigationFactory
import injection.OnboardingComponent
import androidx.navigation.fragment.NavHostFragment as FragmentNavigation
import onboarding.displayname.UsernameViewModel
import app.onboarding.displayname.UsernameScreen as usernameScreen
import app.onboarding.displayname.UsernameEvents as UsernameCommunication
import javax.inject.Inject

class UsernameFragment : Fragment(), OnboardingCommunication {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The first read happens during composition, after onCreate has injected the factory. The
     * provider is scoped to this fragment, so the instance survives configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[UsernameViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection is done here, not in onAttach, but it still comes before onCreateView.
        // findNavController throws if the fragment has no NavHostFragment ancestor.
        OnboardingComponent.builder()
            .authComponent(AuthComponentResolver.provideAuthComponent(requireActivity().application))
            .authFactoryComponent(
                AuthComponentFactory.createAuthComponent(requireActivity().application),
            )
            .navigation(
                NavigationFactory.create(
                    FragmentNavigation.findNavController(this),
                    ActivityWebLauncher(requireActivity()),
                ),
            )
            .configuration(
                ConfigurationHolder.getConfigurationComponent(
                    requireContext().applicationContext,
                ),
            )
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Unlike the display-name fragment, this view is built from the fragment's context and
        // sets no layout params of its own.
        return ComposeView(requireContext()).apply {
            setContent {
                // Until viewState first emits, the screen renders a freshly constructed default
                // UsernameScreenViewState.
                val state by viewModel.viewState.collectAsState(UsernameScreenViewState())
                DrivetrainTheme {
                    // The cast throws ClassCastException at runtime if UsernameViewModel does not
                    // implement the events interface.
                    usernameScreen(
                        viewState = state,
                        communication = viewModel as UsernameCommunication,
                    )
                }
            }
        }
    }
}
