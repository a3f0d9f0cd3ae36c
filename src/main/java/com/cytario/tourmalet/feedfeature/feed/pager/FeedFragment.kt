/*
 * Hosts a tabbed feed in which each tab of a filter bar maps to one pager page built from a
 * content filter supplied by the injected view model. Dependencies are injected in onAttach, so
 * the remote-config flags and the view model are ready before the view is created. Once the view
 * exists, the view model's current user, content filters and live link feed the search bar, the
 * tabs and the pager. Tab selections flow back into the view model and analytics, and the visible
 * page can be refreshed through a weak reference that the page registers itself.
 */
package com.cytario.tourmalet.feedfeature.feed.pager

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cytario.analytics.constants.ActionType
import com.cytario.analytics.constants.FeedCategory
import com.cytario.analytics.elements.SearchElement
import com.cytario.analytics.events.AnalyticsEvent
import com.cytario.analytics.events.track
import com.cytario.feedfeature.R
import com.cytario.feedfeature.databinding.FeedFragmentBinding
import app.auth.injection.AuthComponentResolver as AuthenticationModule
import app.config2.ConfigurationHolder as ConfigurationsModule
import config.remote.RemoteConfigReader as RemoteConfig
import com.cytario.tourmalet.base.analytics.analyticsParams
import com.cytario.tourmalet.base.extensions.observe
import com.cytario.tourmalet.base.extensions.toLocalizedString
import com.cytario.tourmalet.base.utils.Resource
import com.cytario.tourmalet.baseui.ui.view.widget.RefreshablePage
import com.cytario.tourmalet.baseui.ui.views.BaseFragment3
import com.cytario.tourmalet.coreapp.di.CoreAppModule
import com.cytario.tourmalet.coreapp.navigation.ui.NavigationSectionProvider
import com.cytario.tourmalet.coreapp.navigation.utils.NavigationHandler
import com.cytario.tourmalet.coreapp.navigation.utils.ScreenShotHandler
import com.cytario.tourmalet.feedfeature.feed.di.DaggerFeedComponent
import com.cytario.tourmalet.feedfeature.feed.extensions.applyPagerSettings
import com.cytario.tourmalet.feedfeature.feed.extensions.toFeedQuery
import com.cytario.tourmalet.feedfeature.ui.view.FeedPage
import com.cytario.tourmalet.navigation.fragment.NavigationSections
import com.cytario.tourmalet.navigation.model.NavDirections
import com.cytario.tourmalet.navigation.utils.handleLinkNavigation
import com.cytario.tourmalet.navigation.utils.linkNavigation
import com.cytario.tourmalet.lorvira.domain.entity.ContentFilter
import java.lang.ref.WeakReference
import javax.inject.Inject

class FeedFragment : BaseFragment3(), RefreshablePage,
    NavigationSectionProvider {

    @Inject
    lateinit var viewModel: FeedViewModel

    /**
     * Assigned in onCreateView; touching it before then throws because it is lateinit.
     */
    lateinit var binding: FeedFragmentBinding

    @Inject
    lateinit var remoteConfig: RemoteConfig

    /**
     * Held weakly so the fragment never keeps a destroyed page alive; refreshPage is a no-op when
     * it is unset or cleared.
     */
    private var pageRef: WeakReference<FeedPage>? = null
    /**
     * Backs both the pager adapter's item count and the tab mediator's labels; it stays empty
     * until the first non-empty filter list arrives, so the pager starts with no pages.
     */
    private var filters: List<ContentFilter> = emptyList()
    private var tabMediator: TabLayoutMediator? = null

    /**
     * Each flag is read from remote config on first access only and then cached for the fragment's
     * lifetime, which requires injection in onAttach to have run first.
     */
    private val filterBarHeaderFlag by lazy { remoteConfig.getBoolean("isVisibleFilterBarHeader") }

    private val searchBarMenuFlag by lazy { remoteConfig.getBoolean("isVisibleSearchBarMenu") }

    private val feedbackEnabledFlag by lazy { remoteConfig.getBoolean("isFeedbackEnabled") }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The component is built and injected on every attach, so the view model and remote config
        // are reassigned if the fragment is reattached.
        val feedComponent = DaggerFeedComponent.builder()
            .coreApp(CoreAppModule.create(requireContext().applicationContext))
            .authentication(AuthenticationModule.provideAuthComponent(requireActivity().application))
            .configurations(ConfigurationsModule.getConfigurationComponent(requireContext().applicationContext))
            .build()

        feedComponent.inject(this)
    }

    /**
     * Resolved on first use in onResume; if the host activity does not implement NavigationHandler
     * it throws instead of failing silently.
     */
    private val navigationHandler by lazy {
        (activity as? NavigationHandler) ?: throw RuntimeException()
    }

    override fun setSwipeEnabled(enabled: Boolean) {
        // A true argument turns user swiping of the pager on, and false turns it off.
        binding.feedPager.isUserInputEnabled = enabled
    }

    fun setPage(page: FeedPage) {
        pageRef = WeakReference(page)
    }

    override fun refreshPage() {
        pageRef?.get()?.refreshPage()
    }

    override fun getNavigationSection(): NavigationSections.Section = NavigationSections.Section.Feed

    override fun navigateToLive() {
        // Nothing happens when liveUrl is null.
        liveUrl?.let { url ->
            handleLinkNavigation(NavDirections.Live(url), viewModel.navigationData, this::linkNavigation)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The toolbar from this binding becomes the activity's support action bar, so this cast
        // requires an AppCompatActivity host.
        binding = DataBindingUtil.inflate(inflater, R.layout.feed_fragment, container, false)
        binding.lifecycleOwner = this
        binding.setIsVisibleFilterBarHeader(filterBarHeaderFlag)
        (activity as AppCompatActivity).run {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.x(false)
        }

        setHasOptionsMenu(true)
        return binding.rootLayout
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.feed_menu, menu)

        // The click listener runs only while the fragment still has a view, which guards against
        // taps arriving after the view is destroyed.
        menu.findItem(R.id.live_menu)
            .actionView
            .setOnClickListener { view?.let {
                openLink()
                navigateToLive()
            } }
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.feedback_menu -> {
            (activity as ScreenShotHandler).forceScreenshot()
            val action = FeedFragmentDirections.actionFeedToNone(null)
            findNavController().navigate(action)
            true
        }
        R.id.search_menu -> {
            logSelectedEvent()
            findNavController().navigate(R.id.search_destination)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        onPrepareMenu(menu)
        onLoaded()

        // The menu is inflated with both items; visibility is decided here from remote config each
        // time the menu is prepared.
        menu.findItem(R.id.search_menu).isVisible = searchBarMenuFlag
        menu.findItem(R.id.feedback_menu).isVisible = feedbackEnabledFlag
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each new user replaces the search bar's click listener so that search always opens with
        // the latest user id, and it also updates the view model.
        observe(viewModel.currentUser) { user ->
            applyFilter(user.id)
        }

        binding.toolbar.run {
            setToolbar(this)
        }

        binding.feedPager.run {
            // Pages are created lazily from the current filters list, so position 2 yields a page
            // for the third filter's query.
            adapter = object : FragmentStateAdapter(this@FeedFragment) {
                override fun getItemCount() = filters.size
                override fun createFragment(position: Int) =
                    FeedPage.newInstance(filters[position].toFeedQuery())
            }
            applyPagerSettings()
        }

        binding.filterBar
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Tapping the already-selected tab refreshes the page registered through setPage
                // rather than switching pages.
                override fun onTabReselected(tab: TabLayout.Tab) {
                    refreshPage()
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Each tab is tagged with the id of its content filter
                    val title = tab.tag.toString()
                    viewModel.selectFilter(title)

                    analytics.trackEvent(
                        "feed_filter_bar_item_selected",
                        analyticsParams { filter(title) }
                    )
                }
            })

        viewModel.contentFilters.observe(viewLifecycleOwner, Observer { filters ->
            if (filters.isEmpty()) return@Observer
            this.filters = filters
            binding.feedPager.adapter?.notifyDataSetChanged()
            val tabs = binding.filterBar
            // Tabs are added only for filter ids not already present, so repeated emissions do not
            // duplicate them.
            filters
                .filter { !tabs.hasTabFor(it.id) }
                .forEach { filter ->
                    tabs.newTab()
                        .setTag(filter.id)
                        .setText(filter.displayName.toLocalizedString(tabs.resources, tabs.context?.packageName))
                        .run(tabs::addTab)
                }

            // The previous mediator is detached before a new one is attached. On attach, the
            // mediator rebuilds the tabs from the adapter and sets each tag and label through this
            // callback.
            tabMediator?.detach()
            tabMediator = TabLayoutMediator(binding.filterBar, binding.feedPager) { tab, pos ->
                tab.tag = this.filters[pos].id
                tab.text = this.filters[pos].displayName.toLocalizedString(resources, requireContext().packageName)
            }.also { it.attach() }
        })

        // Returning false leaves the event unconsumed, so the tab bar still scrolls and selects
        // normally; every finger lift is logged, taps included.
        binding.filterBar.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    analytics.trackEvent("feed_filter_bar_scrolled")
                }
            }

            return@setOnTouchListener false
        }

        // Runs after the tab listener and the observers are registered, so a preselected source is
        // applied once the listeners are in place.
        viewModel.presentingSource?.let { viewModel.selectFilter(it) }

        viewModel.liveLink.observe(
            viewLifecycleOwner, Observer { it ->
                when(it) {
                    is Resource.Success -> {
                        onSearchResult(it.data)
                        onLoaded()
                    }

                    is Resource.RequestStatusFailure -> {
                        onSearchResult("")
                        onFailed()
                    }
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // This is the first access of navigationHandler, so a wrong host activity fails here.
        navigationHandler.showBottomNavigation()
    }

    private fun TabLayout.hasTabFor(tag: String): Boolean {
        // repeat is inline, so the return true below exits hasTabFor directly on the first tab
        // whose tag matches. For example, with three tabs tagged a, b and c, looking up b stops at
        // index 1.
        repeat((0 until tabCount).count()) {
            val currentTag = getTabAt(it)?.tag
            if (currentTag == tag) {
                return true
            }
        }

        return false
    }

    private fun applyFilter(filter: String) {
        viewModel.setUserId(filter)
        bindSearchListener(filter)
    }

    private fun bindSearchListener(filter: String) {
        binding.searchBar.setOnClickListener {
            val action = FeedFragmentDirections.actionFeedToSearch(filter)
            findNavController().navigate(action)
        }
    }

    private fun logSelectedEvent() {
        // A missing user id or presenting source is sent as an empty string, so the event is still
        // tracked.
        AnalyticsEvent(
            SearchElement,
            FeedCategory,
            ActionType.SELECTED,
            hashMapOf(
                "user_id" to
                    (viewModel.currentUser.value?.id.orEmpty()),
                "presenting_source" to
                    (viewModel.presentingSource.orEmpty())
            )
        )
            .track()
    }
}
