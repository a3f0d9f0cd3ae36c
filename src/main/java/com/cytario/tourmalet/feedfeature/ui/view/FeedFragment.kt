/*
 * Hosts a tabbed feed: a ViewPager2 shows one FeedFragments page per content filter, and a
 * TabLayout mirrors those filters. After injection in onAttach, onViewCreated wires the pager,
 * tabs and LiveData observers. Filter lists from the view model rebuild the pages and tabs. The
 * selected item's load result and remote config flags decide whether the toolbar live button
 * shows. Toolbar actions track analytics and navigate to search, screenshot or another
 * destination.
 */
package com.cytario.tourmalet.feedfeature.ui.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.cytario.analytics.events.AnalyticsEvent
import com.cytario.analytics.events.EventType
import com.cytario.analytics.events.SearchEvent
import com.cytario.analytics.events.track
import app.auth.injection.AuthComponentResolver as AuthenticationModule
import profile4.UserId as AuthStatus
import app.config2.ConfigurationHolder as AppConfigModule
import config.remote.RemoteConfigReader as RemoteConfig
import app.browser.ActivityWebLauncher as ActivityHolder
import app.ui.navigation.NavigationFactory as NavigationComponentCreator
import app.configuration.ConfigModule as PersistenceModule
import app.ui2.dpToPx
import com.cytario.tourmalet.base.di.AppModule
import com.cytario.tourmalet.base.extensions.localize
import com.cytario.tourmalet.base.utils.LoadState
import com.cytario.tourmalet.base.utils.LoadState.FailedLoadState
import com.cytario.tourmalet.base.utils.LoadState.SuccessLoadState
import com.cytario.tourmalet.baseui.extensions.hideKeyboard
import com.cytario.tourmalet.baseui.ui.views.widget.TabPageControl
import com.cytario.tourmalet.baseui.ui.views.widget.tab.TabSelectedListener
import com.cytario.tourmalet.coreapp.navigation.ui.ScrollToTopHost
import com.cytario.tourmalet.coreapp.navigation.utils.ScreenShotHandler
import com.cytario.tourmalet.coreapp.navigation.utils.showScreenshot
import com.cytario.tourmalet.feedfeature.EmptyStateStringKeys
import com.cytario.tourmalet.feedfeature.FeedFeatureDrawables
import com.cytario.tourmalet.feedfeature.FeedIds
import com.cytario.tourmalet.feedfeature.R
import com.cytario.tourmalet.feedfeature.databinding.FeedFragmentBinding
import com.cytario.tourmalet.feedfeature.di.FeedFeatureComponent
import com.cytario.tourmalet.feedfeature.extensions.configureFeedPager
import com.cytario.tourmalet.feedfeature.extensions.toFeedType
import com.cytario.tourmalet.feedfeature.ui.viewmodel.FeedViewModel
import com.cytario.tourmalet.navigation.fragment.BaseNavigationFragment
import com.cytario.tourmalet.navigation.fragment.BaseNavigationFragment.FragmentNavConfig
import com.cytario.tourmalet.lorvira.domain.entity.ContentFilter
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Also implements TabPageControl and ScrollToTopHost, so hosts can lock paging and reset the
 * visible page.
 */
class FeedFragment : BaseNavigationFragment(),
                     TabPageControl,
                     ScrollToTopHost {

    /**
     * Injected fields are lateinit and only set in onAttach, so reading them earlier throws.
     */
    @Inject
    lateinit var viewModel: FeedViewModel
    lateinit var binding: FeedFragmentBinding
    @Inject
    lateinit var remoteConfig: RemoteConfig
    /**
     * Held weakly so this fragment does not keep a replaced page alive; a cleared or unset
     * reference makes resetCurrentPage a no-op.
     */
    private var page: WeakReference<FeedFragments>? = null
    private var selectedItemId: String? = null
    private var menu: Menu? = null
    /**
     * Read once on first access; later remote config changes do not affect screenshot visibility.
     */
    private val feedbackEnabled by lazy { remoteConfig.getBoolean("isFeedbackEnabled") }
    /**
     * Backs both the pager adapter and the tab titles, so the two always see the same list and
     * order.
     */
    private var contentFilters: List<ContentFilter> = emptyList()
    private var tabMediator: TabLayoutMediator? = null

    /**
     * Empty lists are ignored, so pages and tabs keep the last non-empty filter set.
     */
    private val loadedFilters = Observer<List<ContentFilter>> { filters ->
        if (filters.isEmpty()) return@Observer

        contentFilters = filters
        // The adapter reads contentFilters directly, so it must be notified after the swap to show
        // the new page count.
        binding.feedPager.adapter?.notifyDataSetChanged()
        // Detaching first stops the old mediator from also listening to the pager before a new one
        // is attached.
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(binding.tabLayout, binding.feedPager) { tab, position ->
            val filter = contentFilters[position]
            // The tag holds the filter id, which onTabSelected passes back to
            // viewModel.selectFilter.
            tab.tag = filter.id
            tab.text = filter
                .displayName
                .localize(resources, requireContext().packageName)
        }.apply { attach() }
    }

    private val userChanged = Observer<AuthStatus> {
        // The user's id becomes the view model's search query.
        setSearchQuery(it.id)
    }

    private val selectedItemChanged = Observer<LoadState<String>> {
        when (it) {
            is SuccessLoadState -> {
                selectedItemId = it.value
                updateLiveButton()
            }

            is FailedLoadState -> {
                // A failure clears the id to empty rather than null; both count as "no item" in
                // updateLiveButton.
                selectedItemId = ""
                hideLiveButton()
            }
        }
    }

    private fun trackGoLiveTapped() {
        AnalyticsEvent(
            eventName = "app_wide_go_live_tapped",
            eventProperties = hashMapOf(
                "item_id" to (selectedItemId ?: "")
            )
        ).track()
    }

    private fun trackSearchStarted() {
        SearchEvent(
            screenName = "search",
            eventName = "search_started",
            eventType = EventType.SEARCH,
            eventProperties = hashMapOf(
                "user_id" to (viewModel.currentUser.value?.userId.orEmpty()),
                "presenting_source" to (viewModel.searchQuery ?: "")
            )
        ).track()
    }

    override fun getNavigationStyle(): FragmentNavConfig = FragmentNavConfig.Default

    fun setPage(page: FeedFragments) {
        this.page = WeakReference(page)
    }

    override fun setPagingLocked(pagingLocked: Boolean) {
        // Locking only blocks swipes; the pager can still change page when code or tab clicks set
        // it.
        binding.feedPager.isUserInputEnabled = !pagingLocked
    }

    override fun resetPage() {
        resetCurrentPage()
    }

    private fun resetCurrentPage() {
        page?.get()?.resetPage()
    }

    /**
     * Builds the feature component and injects viewModel and remoteConfig; this runs before
     * onCreateView, so both are ready for the view callbacks.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        FeedFeatureComponent.builder()
            .appModule(AppModule.provide(requireActivity().application))
            .authenticationModule(AuthenticationModule.provideAuthComponent(requireActivity().application))
            .configurationsModule(
                AppConfigModule.getConfigurationComponent(
                    requireContext().applicationContext
                )
            )
            .navigationModule(
                NavigationComponentCreator.create(
                    findNavController(),
                    ActivityHolder(requireActivity())
                )
            )
            .persistenceModule(PersistenceModule.create(requireActivity().application))
            .build()
            .inject(this)
    }

    private fun setupTabs() {
        binding.tabLayout.addOnTabSelectedListener(
            TabSelectedListener(
                onTabSelected = {
                    val feedName = it?.tag.toString()
                    viewModel.selectFilter(feedName)
                    AnalyticsEvent(
                        eventName = "feed_filter_bar_item_selected",
                        eventProperties = hashMapOf(
                            "item_id" to feedName
                        )
                    ).track()
                },
                onTabReselected = { resetCurrentPage() }
            )
        )
        // Observed with the view lifecycle, so updates stop when the view is destroyed and resume
        // for a new view.
        viewModel.contentFilters.observe(
            viewLifecycleOwner,
            loadedFilters
        )

        binding.tabLayout.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                // Calling performClick keeps click accessibility behaviour for a view with a
                // custom touch listener.
                view.performClick()
                AnalyticsEvent(
                    eventName = "feed_filter_bar_scrolled"
                ).track()
            }

            // Returning false leaves the event unconsumed, so the TabLayout still scrolls and
            // selects tabs itself.
            return@setOnTouchListener false
        }
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        menuInflater: MenuInflater
    ) {
        menuInflater.inflate(R.menu.feed_menu, menu)
        // The click goes on the action view, since a menu item with a custom action view does not
        // trigger onOptionsItemSelected.
        menu.findItem(FeedIds.LIVE_BUTTON)
            .actionView
            ?.setOnClickListener {
                onLiveButtonClick()
            }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the fragment framework attaches the root view.
        binding = FeedFragmentBinding.inflate(layoutInflater)

        if (activity is AppCompatActivity) {
            (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
            (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }

        // Without this, the options menu callbacks below are never invoked for this fragment.
        setHasOptionsMenu(true)
        return binding.root
    }

    /**
     * Returning true from the handlers marks the item as consumed; other ids go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        FeedIds.SCREENSHOT -> onScreenshotAction()
        FeedIds.SEARCH -> onSearchAction()
        else -> super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Kept so the live button can be toggled later from observers; before this runs, menu is
        // null and those toggles do nothing.
        this.menu = menu

        val liveButtonMenu = menu.findItem(FeedIds.LIVE_BUTTON)
        liveButtonMenu
            .actionView
            .setTabMargins()
        // Reapplies visibility for a selected item that may have loaded before the menu existed.
        updateLiveButton()

        val screenshotMenu = menu.findItem(FeedIds.SCREENSHOT)
        screenshotMenu.isVisible = feedbackEnabled
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.currentUser.observe(
            viewLifecycleOwner,
            userChanged
        )

        setupToolbar(binding.toolbar)

        // The adapter must be set before setupTabs, because the filter observer notifies it and
        // attaching a TabLayoutMediator needs a pager adapter. It starts with zero pages while
        // contentFilters is empty.
        binding.feedPager.adapter = object : FragmentStateAdapter(this) {

            // Each position builds a new page from the filter at that index, so positions must
            // stay in range of contentFilters.
            override fun createFragment(position: Int) = FeedFragments.newInstance(
                contentFilters[position].toFeedType()
            )

            override fun getItemCount() = contentFilters.size

        }
        binding.feedPager.configureFeedPager()

        setupTabs()

        val searchQuery = viewModel.searchQuery
        // An existing search query is also passed as the selected filter when the view is
        // recreated.
        if (searchQuery != null) {
            viewModel.selectFilter(searchQuery)
        }

        viewModel.selectedItem.observe(
            viewLifecycleOwner,
            selectedItemChanged
        )
    }

    fun refreshFeed() = viewModel.refreshFeed()

    private fun updateLiveButton() {
        // Only ever shows the item; hiding goes through hideLiveButton.
        fun toggleLiveButton(visible: Boolean) {
            menu
                ?.findItem(FeedIds.LIVE_BUTTON)
                ?.isVisible = visible
        }

        // Both conditions must hold: the remote flag is on and the selected id is neither null nor
        // empty. For example, an id of "" from a failed load leaves the button as it was.
        if (remoteConfig.getBoolean("isAppWideLiveButtonEnable")) {
            if (selectedItemId.isNullOrEmpty().not()) {
                toggleLiveButton(true)
            }
        }
    }

    private fun setSearchQuery(username: String) {
        viewModel.updateSearchQuery(username)
    }

    private fun hideLiveButton() {
        menu
            ?.findItem(FeedIds.LIVE_BUTTON)
            ?.isVisible = false
    }

    private fun setupToolbar(toolbar: Toolbar) {
        toolbar.setNavigationIcon(FeedFeatureDrawables.NAVIGATION_ICON)
        toolbar.setNavigationContentDescription(EmptyStateStringKeys.NAVIGATION_DESCRIPTION)
        toolbar.setNavigationOnClickListener {
            hideKeyboard()
            // The keyboard is hidden first so it does not stay open over the next screen.
            findNavController().navigate(FeedIds.NAVIGATION_TARGET)
        }
    }

    // Adds an end margin to the first child of the live button's action view.
    private fun View?.setTabMargins() {
        // The cast to View throws if the action view is missing or has no first child, so the menu
        // layout must supply one. The end margin is dpToPx(16), cut to an Int.
        val tabStrip = this as? ViewGroup
        val tab = tabStrip?.getChildAt(0) as View
        val p = tab.layoutParams as LinearLayout.LayoutParams
        val end = requireContext().resources.dpToPx(16)
        p.setMargins(0, 0, end.toInt(), 0)
    }

    private fun onLiveButtonClick() {
        // Does nothing once the view is gone, so late clicks neither track nor refresh.
        if (view != null) {
            trackGoLiveTapped()
            refreshFeed()
        }
    }

    private fun onScreenshotAction(): Boolean {
        (activity as ScreenShotHandler).showScreenshot()
        val argument = null
        // The screenshot destination is always given a null argument.
        findNavController().navigate(FeedDirections.toScreenshot(argument))
        return true
    }

    private fun onSearchAction(): Boolean {
        trackSearchStarted()
        // A missing query is passed as an empty string, so the search screen always gets a
        // non-null argument.
        val query = viewModel.searchQuery.orEmpty()
        findNavController().navigate(FeedDirections.toSearch(query))
        return true
    }
}
