/*
 * Shows the details of one badge through a Compose screen hosted in a plain fragment. onCreate
 * builds a BadgeComponent from the app configuration and a navigation object, and injects the view
 * model factory. onCreateView then collects the view model's state into BadgeDetailsScreen.
 * onViewCreated asks the view model to load the badge whose id came in the navigation arguments.
 */
package com.cytario.tourmalet.feature.profilefeature.view.badges.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.config2.ConfigurationHolder as AppConfigModule
import app.browser.ActivityWebLauncher as ActivityHolder
import app.ui.navigation.NavigationFactory as NavigationComponentCreator
import app.theme.DrivetrainTheme as AppTheme
import com.cytario.tourmalet.feature.profilefeature.view.badges.di.BadgeComponent
import com.cytario.tourmalet.feature.profilefeature.view.badges.ui.composables.BadgeDetailsScreen
import com.cytario.tourmalet.feature.profilefeature.view.badges.viewmodel.BadgeViewModel
import javax.inject.Inject

class BadgeDetailsFragment: Fragment() {
    val args: BadgeDetailsFragmentArgs by navArgs()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to this fragment, and the factory is read lazily on first access. Injection in
     * onCreate must therefore run before onCreateView or onViewCreated first touch the view model.
     */
    private val viewModel: BadgeViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { viewModelFactory }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate, where the fragment is attached, so requireContext, requireActivity and
        // findNavController have an activity and host to resolve against.
        BadgeComponent.builder()
            .appConfigModule(AppConfigModule.getConfigurationComponent(requireContext().applicationContext))
            .navigation(NavigationComponentCreator.create(
                findNavController(),
                ActivityHolder(requireActivity())
            ))
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Each new state value recomposes the screen with the latest value.
                val state = viewModel.state.collectAsState()
                AppTheme {
                    BadgeDetailsScreen(
                        viewState = state.value,
                        onLearnMoreClick = viewModel::onLearnMoreClicked
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs every time a view is created, so coming back from the back stack reloads the badge
        // for the same id.
        viewModel.loadBadge(args.badgeId)
    }
}
