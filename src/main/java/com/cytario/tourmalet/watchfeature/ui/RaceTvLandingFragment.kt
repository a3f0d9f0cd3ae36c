/*
 * Hosts a landing screen that ties a page loader and a content view model to the toolbar, a
 * progress spinner, an error message and a rights banner. The view models are created only after
 * dependency injection runs in onAttach. onCreateView then inflates the binding, and onViewCreated
 * starts the page load and begins observing. Page loader states are turned into content view model
 * calls, whose screen state then drives the spinner, the error view and the opening of a custom
 * tab. Banner taps, dismissals and undos are each reported to analytics with an action label.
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
import com.cytario.analytics.events.AnalyticsEvent
import com.cytario.analytics.events.AnalyticsTracker
import com.cytario.analytics.events.EventLabel
import app.auth.injection.AuthComponentResolver as AuthenticationModule
import app.config2.ConfigurationHolder as ConfigurationsModule
import config.remote.RemoteConfigReader as RemoteConfig
import app.browser.ActivityWebLauncher as ActivityHolder
import app.ui.navigation.NavigationFactory as InfrastructureComponentCreator
import com.cytario.teide.infrastructure.extensions.ObserverImpl
import com.cytario.teide.luna.di.creator.LunaComponentCreator
import com.cytario.teide.luna.di.modules.subscriptions.SubscriptionsDependencies
import com.cytario.teide.luna.di.modules.subscriptions.SubscriptionsModule
import com.cytario.teide.luna.di.modules.watch.WatchDependencies
import com.cytario.teide.luna.domain.contracts.ContentNavigator
import com.cytario.teide.luna.library.WatchFeatureType
import com.cytario.teide.luna.viewmodel.PageLoaderViewModel
import com.cytario.teide.luna.viewmodel.state.PageLoaderState
import com.cytario.tourmalet.baseui.extensions.ChromeTabHelperImpl
import com.cytario.tourmalet.baseui.extensions.onBackNavigation
import com.cytario.tourmalet.baseui.extensions.openChromeTab
import com.cytario.tourmalet.baseui.extensions.setVisible
import com.cytario.tourmalet.baseui.ui.views.BaseFragment2
import com.cytario.tourmalet.baseui.ui.views.widget.CustomActivityChromeTabHelper
import com.cytario.tourmalet.coreapp.di.CoreAppModule
import com.cytario.tourmalet.coreapp.navigation.ui.NavigationActivity
import com.cytario.tourmalet.coreapp.navigation.ui.NavigationItem
import com.cytario.tourmalet.navigation.utils.showSnackbar
import com.cytario.tourmalet.watchfeature.R
import com.cytario.tourmalet.watchfeature.databinding.RaceTvLandingFragmentBinding
import com.cytario.tourmalet.watchfeature.di.WatchFeatureComponent
import com.cytario.tourmalet.watchfeature.di.modules.FragmentNavigationModule
import com.cytario.tourmalet.watchfeature.viewmodel.ContentViewModel
import com.cytario.tourmalet.watchfeature.viewmodel.LandingViewModel
import com.cytario.tourmalet.watchfeature.viewmodel.SearchViewModel
import com.cytario.tourmalet.watchfeature.viewmodel.SubscriptionViewModel
import com.cytario.tourmalet.watchfeature.viewmodel.WatchViewModel
import com.cytario.tourmalet.watchfeature.viewmodel.state.ScreenState
import kotlinx.coroutines.flow.onEach

class RaceTvLandingFragment : BaseFragment2() {
    /**
     * Every viewModels delegate below reads this factory when first accessed, so no view model may
     * be touched before injectDependencies has injected it; accessing an uninitialized lateinit
     * throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var navigation: ContentNavigator
    lateinit var remoteConfig: RemoteConfig
    private lateinit var binding: RaceTvLandingFragmentBinding
    /**
     * vodsTabId is read during onAttach, and a null value is passed on as an empty string.
     */
    private val navArgs by navArgs<RaceTvLandingFragmentArgs>()
    private val landingViewModel by viewModels<LandingViewModel>(
        factoryProducer = { viewModelFactory }
    )
    private val homeViewModel by viewModels<SearchViewModel>(
        factoryProducer = { viewModelFactory }
    )
    private val pagerLoaderViewModel by viewModels<PageLoaderViewModel>(
        factoryProducer = { viewModelFactory }
    )
    private val contentViewModel by viewModels<ContentViewModel>(
        factoryProducer = { viewModelFactory }
    )
    private val watchViewModel by viewModels<WatchViewModel>(
        factoryProducer = { viewModelFactory }
    )

    private val subscriptionsViewModel by viewModels<SubscriptionViewModel>(
        factoryProducer = { viewModelFactory }
    )
    private val chromeTabHelper by lazy { CustomActivityChromeTabHelper() }
    /**
     * Evaluated once, on the first menu preparation, so later remote config changes do not affect
     * this fragment instance.
     */
    private val searchBarVisible: Boolean by lazy {  remoteConfig.getBoolean("isVisibleSearchBarMenu") }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here, before onCreate and onViewCreated, so the factory, navigator and
        // remote config are ready before any lifecycle step that uses them.
        injectDependencies()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ChromeTabHelperImpl(this, chromeTabHelper, requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is assigned in onCreateView, which runs before this callback, so the toolbar can
        // be read here.
        initToolbar(binding.toolbar)
        // A load is requested each time a view is created, including when the fragment returns
        // from the back stack with a new view.
        pagerLoaderViewModel.loadPage()
        collectPagerLoaderState()
        observeScreenState()
        bindListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RaceTvLandingFragmentBinding.inflate(inflater, container, false)
        onBackNavigation(binding.toolbar)
        return binding.root
    }

    /**
     * Clears the highlighted navigation item that onResume sets, but only when the host is a
     * NavigationActivity; other hosts are skipped by the safe cast.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? NavigationActivity)?.resetNavigationItem()
    }


    override fun onResume() {
        super.onResume()

        (activity as? NavigationActivity)?.setSelectedNavigationItem(NavigationItem.RACE_TV)

        // This runs on every resume, not only the first one.
        homeViewModel.onScreenResumed()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.race_tv_landing_menu, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // findItem returns null when the menu has no such id, so this relies on
        // race_tv_landing_menu declaring search_item.
        val searchBarItem = menu.findItem(R.id.search_item)
        searchBarItem.isVisible = searchBarVisible
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A search tap records its source as "racetv_home", then opens the search destination and
        // returns true to consume the event. Any other item falls through to the default handling.
        return if (item.itemId == R.id.search_item) {
            homeViewModel.onSearchClicked("racetv_home")
            findNavController().navigate(R.id.search_fragment)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }


    /**
     * Builds the feature component from the auth, library, core, infrastructure and configuration
     * components plus a navigation module, then injects this fragment. The library component is
     * given the child fragment manager and luna_container, so library content is hosted inside
     * this fragment's view.
     */
    private fun injectDependencies() {
        (WatchFeatureComponent.builder()).authenticationComponent(
            AuthenticationModule.provideAuthComponent(
                requireActivity().application
            )
        ).lunaLibraryComponent(
            LunaComponentCreator.createLibraryComponent(
                WatchFeatureType.RACE_TV,
                requireActivity().application,
                childFragmentManager,
                R.id.luna_container,
                navArgs.vodsTabId ?: "",
            )
        ).lunaComponent(
            LunaComponentCreator.createComponent(
                requireActivity().application
            )
        ).coreAppComponent(
            CoreAppModule.create(
                requireActivity().applicationContext
            )
        )
            .infrastructureComponent(InfrastructureComponentCreator.create(findNavController(), ActivityHolder(requireActivity())))
            .configurationsComponent(
                ConfigurationsModule.getConfigurationComponent(requireContext().applicationContext)
            )
            .fragmentNavigationModule(FragmentNavigationModule(findNavController()))
            .build()
            .inject(this@RaceTvLandingFragment)

        // The view models are read only after inject has set viewModelFactory, and this order must
        // be kept. Moving these calls above the builder chain would fail on the uninitialized
        // factory.
        SubscriptionsModule.setSubscriptionsDependencies(
            SubscriptionsDependencies(
                landingViewModel,
                homeViewModel,
                subscriptionsViewModel,
            )
        )
        SubscriptionsModule.setWatchDependencies(
            WatchDependencies(
                watchViewModel,
            )
        )
    }


    // Values are handled in onEach; the observer's own collector does nothing.
    private fun collectPagerLoaderState() {
        ObserverImpl(viewLifecycleOwner, pagerLoaderViewModel.pageLoaderState.onEach(::observePagerLoaderState)) {}
    }

    private fun observeScreenState() {
        ObserverImpl(viewLifecycleOwner, contentViewModel.screenState.onEach { handleScreenState(it) }) {}
    }

    private fun bindListeners() {
        bindTapClick()
        bindDismissClick()
        observeRightsBanner()
    }

    private fun observeRightsBanner() {
        ObserverImpl(viewLifecycleOwner, contentViewModel.rightsBannerVisible.onEach {
            binding.liveRacesBanner.setVisible(it)
        }) {}
    }

    private fun bindTapClick() {
        binding.liveRacesBannerButton.setOnClickListener {
            contentViewModel.onBannerTapped()
            trackRaceRightsBannerEvent("tapped")
        }
    }

    private fun bindDismissClick() {
        binding.liveRacesBannerClose.setOnClickListener {
            contentViewModel.onBannerDismissed()
            trackRaceRightsBannerEvent("dismissed")
            showUndoSnackbar()
        }
    }

    /**
     * Each loader state becomes a content view model call. For Navigate, the view model is told
     * first, and then the destination is passed to the injected navigator.
     */
    private fun observePagerLoaderState(pageLoaderState: PageLoaderState) {
        when (pageLoaderState) {
            PageLoaderState.Loading -> contentViewModel.onPageLoading()
            PageLoaderState.Loaded -> contentViewModel.onPageLoaded()
            is PageLoaderState.Navigate -> {
                contentViewModel.onNavigated()
                navigation.navigate(pageLoaderState.destination)
            }
        }
    }

    private fun handleScreenState(screenState: ScreenState) {
        // Each screen state chooses the spinner and error visibility. For example, Loading shows
        // the spinner and hides the error, while Error hides the spinner and shows the error.
        when (screenState) {
            is ScreenState.Loading -> showLoading()
            is ScreenState.RightsBanner -> showRightsBanner()
            is ScreenState.Content -> showContent()
            is ScreenState.Error -> showError()
        }
    }

    /**
     * The snackbar action reverses the dismissal in the view model and records "undo", so one
     * dismissal followed by an undo produces two banner events.
     */
    private fun showUndoSnackbar() {
        showSnackbar(R.string.race_rights_banner_dismissed, R.string.undo) {
            contentViewModel.onUndoDismiss()
            trackRaceRightsBannerEvent("undo")
        }
    }

    private fun showLoading() {
        showProgressSpinner()
        hideError()
    }

    /**
     * Unlike the other states, this one opens the URL from the remote config key
     * raceRightsBannerURL in a custom tab using the helper's session. It then calls onNavigated,
     * the same call the loader's Navigate state makes.
     */
    private fun showRightsBanner() {
        hideProgressSpinner()
        hideError()
        val url = remoteConfig.getString("raceRightsBannerURL")
        openChromeTab(url, chromeTabHelper.getSession())
        contentViewModel.onNavigated()
    }

    /**
     * Shows neither the spinner nor the error; the loaded content itself is not toggled here.
     */
    private fun showContent() {
        hideProgressSpinner()
        hideError()
    }

    private fun showError() {
        hideProgressSpinner()
        showLunaError()
    }

    private fun showProgressSpinner() {
        binding.progressSpinner.visibility = View.VISIBLE
    }

    private fun hideProgressSpinner() {
        binding.progressSpinner.visibility = View.GONE
    }

    private fun showLunaError() {
        binding.lunaErrorMessage.visibility = View.VISIBLE
    }

    private fun hideError() {
        binding.lunaErrorMessage.visibility = View.GONE
    }


    /**
     * All banner events share the category race_rights_banner and differ only by the action label:
     * "tapped", "dismissed" or "undo".
     */
    private fun trackRaceRightsBannerEvent(action: String) {
        AnalyticsTracker.track(
            AnalyticsEvent(
                category = "race_rights_banner",
                label = EventLabel.Action(action),
            )
        )
    }

}
