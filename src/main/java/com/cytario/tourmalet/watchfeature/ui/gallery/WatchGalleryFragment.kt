/*
 * Shows a tabbed, grid-based feed of watch items with a dismissible banner and a live-event entry
 * point in the toolbar. Dependencies are injected in onAttach, before the lazily created view
 * model is first read in onCreateView. onViewCreated then builds the feed controller and starts
 * observing feed state, user and live event. Every user emission rebuilds the tabs, a tab
 * selection asks the view model to load that filter, and feed-state updates are pushed into the
 * controller. Navigation from the menu, the feed items and the controller goes through navigateTo,
 * which hands it to handleNavigation with the view model's navigation state.
 */
package com.cytario.tourmalet.watchfeature.ui.gallery

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import app.auth.injection.AuthComponentResolver as AuthenticationModule
import app.config2.ConfigurationHolder as ConfigurationsModule
import com.cytario.tourmalet.app.ui.menu.MobileNavigationDirections
import com.cytario.tourmalet.base.analytics.AnalyticsTracker
import com.cytario.tourmalet.base.extensions.observe
import com.cytario.tourmalet.base.extensions.observeValue
import com.cytario.tourmalet.base.extensions.toLocalizedString
import com.cytario.tourmalet.base.utils.Resource
import com.cytario.tourmalet.baseui.extensions.openLink
import com.cytario.tourmalet.baseui.extensions.scrollToTop
import com.cytario.tourmalet.baseui.extensions.setIsVisible
import com.cytario.tourmalet.baseui.ui.views.BaseLiveFragment
import com.cytario.tourmalet.baseui.ui.views.widget.CustomActivityChromeTabHelper
import com.cytario.tourmalet.coreapp.di.CoreAppModule
import com.cytario.tourmalet.navigation.model.NavDirections
import com.cytario.tourmalet.navigation.utils.handleNavigation
import com.cytario.tourmalet.navigation.utils.showActionSnackbar
import com.cytario.tourmalet.watch.domain.models.WatchFilter
import com.cytario.tourmalet.watchfeature.R
import com.cytario.tourmalet.watchfeature.databinding.WatchGalleryFragmentBinding
import com.cytario.tourmalet.watchfeature.di.DaggerWatchComponent
import com.cytario.tourmalet.watchfeature.ui.epoxy.controller.BaseWatchController
import com.cytario.tourmalet.watchfeature.ui.utils.WatchGridSizingHelper
import javax.inject.Inject

internal class WatchGalleryFragment : BaseLiveFragment() {

    companion object

    /**
     * Set by the component's inject call in onAttach; it must be in place before viewModel is
     * first read.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Lazy, so the view model is built on first access (in onCreateView), after onAttach has
     * injected viewModelFactory; an earlier access would hit an uninitialized lateinit.
     */
    private val viewModel: GalleryViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[GalleryViewModel::class.java]
    }

    /**
     * Its service is bound in onStart and unbound in onStop, and its session is passed along when
     * the banner link is opened.
     */
    private val tabHelper: CustomActivityChromeTabHelper by lazy { CustomActivityChromeTabHelper() }

    /**
     * Assigned in setupFeed; the feed-state observer and the tab listener both use it, so
     * setupFeed must run before either of them.
     */
    private lateinit var watchController: BaseWatchController

    lateinit var binding: WatchGalleryFragmentBinding

    /**
     * Kept so that setupTabs can remove the previous listener before adding a new one; otherwise
     * each rebuild would stack listeners and trigger several loads per selection.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Builds the watch component from the app-wide core, configuration and authentication
        // components and injects this fragment's @Inject fields.
        DaggerWatchComponent.builder()
            .coreAppComponent(CoreAppModule.coreAppComponent(requireActivity().application))
            .configurationsComponent(ConfigurationsModule.getConfigurationComponent(requireContext().applicationContext))
            .authenticationComponent(AuthenticationModule.provideAuthComponent(requireActivity().application))
            .build()
            .inject(this)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // Runs each time the menu is prepared, so the search bar and green dot are refreshed with
        // the current live-event state.
        setupSearchBar(menu)
        setupGreenDot()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.watch_menu, menu)
        // The live menu item's action view doubles as the live indicator; a tap disconnects first
        // and then navigates only if getLiveEvent returns a non-null event.
        this.setupLiveIndicator(menu.findItem(R.id.live_menu).actionView)
        menu.findItem(R.id.live_menu).actionView.setOnClickListener {
            disconnect()
            getLiveEvent()?.let { navigateTo(NavDirections.LiveEvent(it)) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = WatchGalleryFragmentBinding.inflate(inflater).apply {
            // Gives the layout the view model's UI state and a lifecycle owner so that its
            // LiveData-backed bindings update.
            uiState = viewModel.uiState
            lifecycleOwner = this@WatchGalleryFragment
        }
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)
        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are not invoked for this
        // fragment.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // setupFeed has to come before observeFeedState, because the feed observer writes into
        // watchController.
        setupFeed()
        observeFeedState()
        setupClickListeners()
        setupErrorLoadInteractionPoint(binding.toolbar)

        // Tabs are rebuilt on every user emission and reuse the filter remembered in galleryState,
        // so the selection survives the rebuild.
        observe(viewModel.user) {
            setupTabs(viewModel.galleryState.selectedFilter)
        }

        // A success fills the search list and refreshes the green dot, a request failure shows the
        // config error, and any other state is ignored.
        observe(viewModel.liveEvent) {
            when (it) {
                is Resource.Success -> {
                    setupSearchList(it.data)
                    setupGreenDot()
                }

                is Resource.RequestStatusFailure -> showConfigError()

                else -> Unit
            }
        }

        observeValue(viewModel.bannerVisible, binding.raceRightsBanner::setIsVisible)
    }

    private fun observeFeedState() {
        // Loading sets the flag at once, but success clears it only after the controller has built
        // its models, so the loading state lasts until rows exist. A failure clears the data.
        observe(viewModel.feedState) {
            when (it) {
                is Resource.Loading -> viewModel.setLoading(true)
                is Resource.RequestStatusFailure -> {
                    watchController.setData(null)
                    viewModel.setLoading(false)
                }

                is Resource.Success -> {
                    // The listener is single-use and fires only for the build triggered by the
                    // setData call below.
                    watchController.addSingleUseBuildModelListener {
                        viewModel.setLoading(false)
                    }
                    watchController.setData(it)
                }

                else -> Unit
            }
        }
    }

    private fun setupTabs(selectedFilter: WatchFilter?) {
        // Captured by the listener below: the first onTabSelected after each setupTabs call counts
        // as the initial (restoring) selection.
        var isInitialSelection = true
        val tabLayout = binding.tabLayout
        // Dropping the earlier filters observer and all tabs keeps a second setupTabs call from
        // adding a second set of tabs.
        viewModel.filters.removeObservers(viewLifecycleOwner)
        tabSelectedListener?.let { tabLayout.removeOnTabSelectedListener(it) }
        tabLayout.removeAllTabs()
        viewModel.filters.observe(viewLifecycleOwner) { filtersHashMap ->
            for ((key, value) in filtersHashMap) {
                // If a filter is given, the tab whose key matches it is selected; otherwise the
                // first tab added is (tabCount is 0 only then). Example: keys a, b, c with a null
                // filter selects a.
                tabLayout.addTab(
                    tabLayout.newTab()
                        .setTag(key)
                        .setText(value.toLocalizedString(resources, context?.packageName)),
                    if (selectedFilter != null) selectedFilter.key == key else tabLayout.tabCount == 0
                )
            }
        }
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tab tag holds the filter map key set when the tab was added.
                val filter = WatchFilter.fromKey(tab.tag.toString())
                // The first selection after restoring an already loaded feed does not reload it
                if (!viewModel.galleryState.isFeedLoaded || !isInitialSelection) {
                    viewModel.galleryState.isFeedLoaded = true
                    viewModel.loadFilter(filter)
                    watchController.addSingleUseBuildModelListener {
                        binding.galleryRacesFeed.scrollToTop()
                    }
                }
                // These are updated even when no reload happens, so a later rebuild restores this
                // selection.
                viewModel.galleryState.selectedFilter = filter
                viewModel.galleryState.isFilterSelected = true
                isInitialSelection = false
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // Reselecting the current tab does not reload; it only scrolls to the top and
                // flags the reselection in the view model.
                binding.galleryRacesFeed.scrollToTop()
                viewModel.setTabReselected(true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        }.also { tabLayout.addOnTabSelectedListener(it) }
    }

    override fun onStart() {
        super.onStart()
        tabHelper.bindService(activity)
    }

    override fun onStop() {
        super.onStop()
        tabHelper.unbindService(activity)
    }

    private fun setupToolbar() {
        setToolbar(binding.toolbar)
    }

    private fun setupClickListeners() {
        binding.raceRightsBanner.setOnClickListener {
            // The link URL is read from remote config under the key raceRightsBannerURL.
            openLink(getRemoteConfig().getString("raceRightsBannerURL"), tabHelper.session)
            analytics.trackEvent(
                "user_journey", bundleOf(
                    "journey" to "race_rights_banner",
                    "journey_result" to "tapped"
                )
            )
        }
        binding.btnDismissBanner.setOnClickListener {
            // Dismissal is reversible: the snackbar's undo action clears the dismissed flag again.
            showUndoSnackbar()
            viewModel.setBannerDismissed(true)
            analytics.trackEvent(
                "user_journey", bundleOf(
                    "journey" to "race_rights_banner",
                    "journey_result" to "dismissed"
                )
            )
        }
    }

    private fun setupFeed() {
        // Falls back to a single column if the column_count resource cannot be read.
        val spanCount = try {
            resources.getInteger(R.integer.column_count)
        } catch (exception: Exception) {
            1
        }
        val spans = getFeedSpans()
        // Only the first span size is given to the view model as its grid span.
        viewModel.setGridSpan(spans[0])
        // Passing ::navigateTo routes taps on feed items through the same navigation handling as
        // the rest of the fragment.
        val controller = BaseWatchController(
            requireContext(),
            spans,
            getGridSizes(),
            viewModel,
            ::navigateTo
        )
        controller.setSpanCount(spanCount)
        binding.galleryRacesFeed.adapter = controller.adapter
        watchController = controller
    }

    private fun showUndoSnackbar() {
        showActionSnackbar(
            R.string.race_rights_banner_dismissed,
            R.string.undo
        ) {
            // Undo restores the banner and logs a separate journey result.
            viewModel.setBannerDismissed(false)
            analytics.trackEvent(
                "user_journey", bundleOf(
                    "journey" to "race_rights_banner",
                    "journey_result" to "undo"
                )
            )
        }
    }

    /**
     * Span sizes and scale factors are both derived from the same screen type for this fragment.
     */
    private fun getFeedSpans(): IntArray =
        WatchGridSizingHelper.getSpanSizes(WatchGridSizingHelper.getScreenType(this), context)

    private fun getGridSizes(): Pair<Float, Float> =
        WatchGridSizingHelper.getScaleFactors(WatchGridSizingHelper.getScreenType(this), context)

    override fun onFabClick() {
        // Unlike the live menu tap, this path does not disconnect and uses navigate instead of
        // navigateTo.
        getLiveEvent()?.let { navigate(NavDirections.LiveEvent(it)) }
    }

    private fun navigateTo(event: NavDirections) {
        // The lambda returns true after the when block, whichever branch ran, including when no
        // branch matched.
        handleNavigation(event, viewModel.navigationState) { navDir ->
            when {
                navDir is NavDirections.LiveEvent -> {
                    val action = WatchGalleryFragmentDirections.actionToLiveEvent(navDir.id)
                    findNavController().navigate(action)
                }

                navDir is NavDirections.VideoPlayer -> {
                    // Marking the feed as loaded means that, on return, the first tab selection
                    // keeps the existing feed instead of reloading it.
                    viewModel.galleryState.isFeedLoaded = true
                    val action = MobileNavigationDirections.globalActionToHome(
                        navDir.videoId, "racetv_home", navDir.playlistId
                    )
                    findNavController().navigate(action)
                }

                navDir is NavDirections.UserProfile -> {
                    val directions = WatchGalleryFragmentDirections.globalActionUser()
                    findNavController().navigate(directions)
                }

                // WebView is compared by equality rather than with a type check, since it carries
                // no arguments here.
                navDir == NavDirections.WebView -> {
                    val directions = WatchGalleryFragmentDirections.globalActionWebViewActivity()
                    findNavController().navigate(directions)
                }
            }
            true
        }
    }
}
