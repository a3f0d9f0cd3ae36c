/*
 * Hosts a landing screen that builds its dependency graph on attach, shows a toolbar with an
 * optional search action, and reacts to a page loader's state. onAttach injects the factory,
 * navigator and remote config, then registers three of the view models with a subscriptions
 * module. onViewCreated starts the page load and collects its state for as long as the view lives.
 * On resume and on view destruction, the hosting NavigationActivity, if present, has this section
 * marked and then cleared.
 */
package com.cytario.tourmalet.watchfeature.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.auth.injection.AuthComponentResolver as AuthenticationModule
import app.config2.ConfigurationHolder as ConfigurationsModule
import config.remote.RemoteConfigReader as RemoteConfig
import app.browser.ActivityWebLauncher
import app.ui.navigation.NavigationFactory as InfrastructureCreator
import com.cytario.teide.infrastructure.extensions.observeIn
import com.cytario.teide.luna.di.creator.LunaCreator
import com.cytario.teide.luna.di.modules.subscriptions.SubscriptionViewModels
import com.cytario.teide.luna.di.modules.subscriptions.SubscriptionsModule
import com.cytario.teide.luna.domain.contracts.ContentNavigator
import com.cytario.teide.luna.library.LunaLibrary
import com.cytario.teide.luna.viewmodel.PageLoaderViewModel
import com.cytario.teide.luna.viewmodel.state.PageLoaderState
import com.cytario.tourmalet.baseui.extensions.initToolbar
import com.cytario.tourmalet.baseui.ui.views.BaseFragment
import com.cytario.tourmalet.coreapp.di.CoreAppModule
import com.cytario.tourmalet.coreapp.navigation.ui.NavigationActivity
import com.cytario.tourmalet.coreapp.navigation.ui.NavigationSection
import com.cytario.tourmalet.watchfeature.R
import com.cytario.tourmalet.watchfeature.databinding.GcnplusLandingFragmentBinding
import com.cytario.tourmalet.watchfeature.di.WatchFeatureComponent
import com.cytario.tourmalet.watchfeature.di.modules.FragmentNavigationModule
import com.cytario.tourmalet.watchfeature.viewmodel.LandingViewModel
import com.cytario.tourmalet.watchfeature.viewmodel.SearchViewModel
import com.cytario.tourmalet.watchfeature.viewmodel.SubscriptionViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.onEach

class GCNPlusLandingFragment : BaseFragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var navigation: ContentNavigator
    @Inject lateinit var remoteConfig: RemoteConfig
    lateinit var binding: GcnplusLandingFragmentBinding

    private val navArgs: LandingNavArgs by navArgs()

    /**
     * These view models are created lazily through the injected factory, so none may be read
     * before inject(this) runs in onAttach.
     */
    private val landingViewModel: LandingViewModel by viewModels { viewModelFactory }
    private val searchViewModel: SearchViewModel by viewModels { viewModelFactory }
    private val pageLoaderViewModel: PageLoaderViewModel by viewModels { viewModelFactory }
    private val subscriptionViewModel: SubscriptionViewModel by viewModels { viewModelFactory }

    /**
     * Read once on first access and then cached for the fragment's life, so later remote config
     * changes don't affect the menu.
     */
    private val isSearchBarMenuVisible by lazy { remoteConfig.getBoolean("isVisibleSearchBarMenu") }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The Luna module gets the child fragment manager and the gcnplus_container id along with
        // the page path from the nav arguments, falling back when that argument is null.
        WatchFeatureComponent.builder()
            .authentication(AuthenticationModule.provideAuthComponent(requireActivity().application))
            .luna(
                LunaCreator.createLunaModule(
                    LunaLibrary.GCN_PLUS,
                    requireActivity().application,
                    childFragmentManager,
                    R.id.gcnplus_container,
                    navArgs.pagePath ?: ""
                )
            )
            .subscriptions(LunaCreator.createSubscriptionsModule(requireActivity().application))
            .coreApp(CoreAppModule.provide(requireActivity().applicationContext))
            .navigation(InfrastructureCreator.create(findNavController(), ActivityWebLauncher(requireActivity())))
            .configurations(ConfigurationsModule.getConfigurationComponent(requireContext().applicationContext))
            .fragmentNavigation(FragmentNavigationModule(findNavController()))
            .build()
            .inject(this)
        // This must come after inject(this), because reading these delegates needs
        // viewModelFactory to be set.
        SubscriptionsModule.register(SubscriptionViewModels(landingViewModel, searchViewModel, subscriptionViewModel))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.gcnplus_landing_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so the container's layout params aren't applied to the root
        // view.
        binding = GcnplusLandingFragmentBinding.inflate(inflater)

        val toolbar = binding.gcnplusToolbar
        initToolbar(toolbar)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? NavigationActivity)?.clearSelectedSection()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Logs a tracking event tagged with this screen before navigating to a search
            // destination whose id comes from another module's resources.
            R.id.search_item -> {
                searchViewModel.track("gcnplus_home")
                findNavController().navigate(com.cytario.feedfeature.R.id.search_fragment)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The item is hidden rather than removed, so it stays in the menu that
        // onOptionsItemSelected matches against.
        menu.findItem(R.id.search_item).isVisible = isSearchBarMenuVisible
    }

    override fun onResume() {
        super.onResume()
        (activity as? NavigationActivity)?.setSelectedSection(NavigationSection.GCN_PLUS)
        // Runs on every resume, including when the user comes back from the search screen.
        searchViewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar(binding.gcnplusToolbar)
        // Runs each time a view is created, so returning from the back stack triggers a fresh
        // load.
        pageLoaderViewModel.load()
        observeLoaderState()
    }

    private fun observeLoaderState() {
        pageLoaderViewModel
            .state.onEach(::observePagerLoaderState)
            .observeIn(viewLifecycleOwner)
    }

    private fun observePagerLoaderState(state: PageLoaderState) {
        // Hiding the spinner first means every state except Loading leaves it gone, so Idle and
        // Navigate need no spinner handling of their own.
        binding.progressSpinner.visibility = View.GONE
        when (state) {
            PageLoaderState.Idle -> { /* no-op */ }
            PageLoaderState.Loading -> {
                binding.progressSpinner.visibility = View.VISIBLE
            }
            is PageLoaderState.Navigate -> navigation.navigate(state.url)
        }
    }
}
