/*
 * Shows a tabbed feed in which each tab is a content filter and each page is a FeedPage hosted by
 * a ViewPager2. Dependencies are injected in onAttach, onCreateView installs the toolbar as the
 * action bar, and onViewCreated wires the upload progress view, the pager adapter, the tab
 * listeners and the menu-visibility observer. The mutable filters list feeds both the adapter's
 * page count and the tab titles. It is replaced only when the view model publishes a non-empty
 * list, after which the tab mediator is rebuilt. The menu is captured in onPrepareOptionsMenu so
 * that later state emissions can toggle the menu item.
 */
package com.cytario.tourmalet.socialfeature.ui.view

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
import androidx.compose.runtime.collectAsState
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.cytario.teide.infrastructure.extensions.observeIn
import com.cytario.tourmalet.baseui.ui.views.widget.PagingLockable
import app.feed.analytics.FeedEventLogger
import app.ui.BaseFragment
import app.binders.toCacheKey
import app.binders.tuneViewPagerScroll
import app.browser.ActivityWebLauncher
import app.config2.ConfigurationHolder
import app.country.resolveResourceString
import app.ui.binding.MainBinding
import app.di16.FeedProviderComponent
import app.di16.FeedSubComponentResolver
import app.language.Refreshable
import app.filters2.ContentFilter
import app.binding.image.hideKeyboardFromFragment
import kotlinx.coroutines.flow.onEach
import app.ui.models.DrawableRes
import app.ui.models.PostStatusResourceIds
import app.ui.models.StringRes
import app.ui.models.ViewIds
import app.ui.navigation.NavigationFactory
import reactions.ui.UploadProgress
import ui.tabs.TabSelectionListener
import app.ui2.dpToPx
import feed.viewmodel.FeedViewModel
import java.lang.ref.WeakReference
import javax.inject.Inject

class FeedFragment : BaseFragment(), PagingLockable, Refreshable {

    lateinit var binding: MainBinding

    @Inject
    lateinit var viewModel: FeedViewModel

    @Inject
    lateinit var feedAnalytics: FeedEventLogger

    /**
     * Set by setPage and read by refresh and tab reselection. Being weak, it does not keep a page
     * alive, so a refresh after the page is collected does nothing.
     */
    private var pageRef: WeakReference<FeedPage>? = null
    private var menu: Menu? = null
    private var filters: List<ContentFilter> = emptyList()
    private var tabMediator: TabLayoutMediator? = null

    override val mode: BaseFragment.Mode
        get() = BaseFragment.Mode.Disabled

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here, so viewModel and feedAnalytics are ready before onCreateView and
        // onViewCreated use them.
        val fragmentComponent = FeedProviderComponent.newBuilder()
            .setSessionSource(
                ConfigurationHolder.getConfigurationComponent(requireContext().applicationContext)
            )
            .setFollowingModule(
                NavigationFactory.create(findNavController(), ActivityWebLauncher(requireActivity()))
            )
            .build()
        FeedSubComponentResolver.getFeedFragmentSubComponent(
            requireActivity().application,
            fragmentComponent,
        ).inject(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(PostStatusResourceIds.firstResourceId, menu)
        val menuItem = menu.findItem(ViewIds.elveDor)
        val view = menuItem.actionView
        // Clicks that arrive after the fragment's view is gone are ignored because of the view
        // check.
        view?.setOnClickListener {
            if (this.view != null) viewModel.openElveDor()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = MainBinding.inflate(inflater)
        (activity as? AppCompatActivity)?.apply {
            // The fragment's own toolbar becomes the activity's action bar, and setHasOptionsMenu
            // below makes the options-menu callbacks run for this fragment.
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            ViewIds.search -> openFilters()
            else -> super.onOptionsItemSelected(item)
        }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Kept so that updateMenuItemVisibility, called from the state flow, can reach the item.
        // Until the menu is prepared, those calls do nothing because menu is null.
        this.menu = menu
        adjustSearchIconMargin(menu.findItem(ViewIds.elveDor).actionView)
        updateMenuItemVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.composeView.setContent {
            // collectAsState recomposes the progress view on every postProgress emission.
            UploadProgress(state = viewModel.postProgress.collectAsState().value)
        }

        // The adapter reads filters at call time, so it reports zero pages until
        // onFiltersPublished supplies a list.
        viewModel.fetchFilters()
        setupToolbar(binding.toolbar)
        binding.feedPager.adapter =
            object : FragmentStateAdapter(this) {
                // With filters [A, B], the pager has two pages, and position 1 is built from B's
                // cache key.
                override fun getItemCount(): Int = filters.size

                override fun createFragment(position: Int) =
                    FeedPage.newInstance(filters[position].toCacheKey())
            }
        binding.feedPager.tuneViewPagerScroll()

        setupTabListeners()
        observeElveDor()
    }

    private fun setupToolbar(toolbar: Toolbar) {
        toolbar.setNavigationIcon(DrawableRes.navigationIcon)
        toolbar.setNavigationContentDescription(StringRes.navigationDescription)
        toolbar.setNavigationOnClickListener {
            hideKeyboardFromFragment()
            findNavController().navigate(ViewIds.toolbarNavigationAction)
        }
    }

    fun setPage(page: FeedPage) {
        pageRef = WeakReference(page)
    }

    override fun setPagingLocked(locked: Boolean) {
        // Locking only disables swiping by the user; the pager itself is left unchanged.
        binding.feedPager.isUserInputEnabled = !locked
    }

    override fun refresh() {
        refreshPage()
    }

    private fun refreshPage() {
        pageRef?.get()?.reset()
    }

    private fun observeElveDor() {
        viewModel.elveDorStateFlow
            .onEach { updateMenuItemVisibility() }
            .observeIn(this)
        // Each emission recomputes visibility from isElveDorActive rather than from the emitted
        // value.
        viewModel.getElveDorStatus()
    }

    private fun setupTabListeners() {
        binding.tabLayout.addOnTabSelectedListener(
            TabSelectionListener(
                onSelect = { tab ->
                    val filterId = tab?.tag.toString()
                    viewModel.updateCurrentFilter(filterId)
                    feedAnalytics.logFilterItemSelected(filterId)
                },
                onReselected = {
                    refreshPage()
                },
            )
        )
        viewModel.filters
            .onEach(::onFiltersPublished)
            .observeIn(this)
        // A finished touch on the tab bar counts as a scroll of the filter bar
        binding.tabLayout.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                // performClick keeps click semantics for accessibility, and returning false lets
                // the TabLayout still handle the touch for scrolling and selection.
                feedAnalytics.logFilterBarScrolled()
                view.performClick()
            }
            false
        }
    }

    private fun onFiltersPublished(newTabs: List<ContentFilter>) {
        // An empty list leaves the current tabs and pages as they are.
        if (newTabs.isEmpty()) return
        filters = newTabs
        // The old mediator is detached before the adapter is notified, and the new mediator
        // rebuilds every tab from the new list when it attaches.
        tabMediator?.detach()
        binding.feedPager.adapter?.notifyDataSetChanged()

        tabMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.feedPager
        ) { tab, position ->
            tab.tag = filters[position].id
            // The display name is a resource reference resolved against this app's package, not
            // literal text.
            tab.text = filters[position].displayName.resolveResourceString(
                resources,
                requireContext().packageName
            )
        }.also { it.attach() }
    }

    private fun openFilters(): Boolean {
        feedAnalytics.logSearchStarted(
            viewModel.feedId.orEmpty(),
            viewModel.currentFilter.orEmpty(),
        )
        findNavController().navigate(
            SocialActions.createHashtagSearchAction(viewModel.currentFilter.orEmpty())
        )
        return true
    }

    private fun adjustSearchIconMargin(view: View?) {
        ((view as? ViewGroup)?.getChildAt(0) as View).apply {
            val params = layoutParams as LinearLayout.LayoutParams
            // 16 dp is converted to pixels; at a density of 2.0 this gives a right margin of 32
            // px.
            val marginRight = requireContext().resources.dpToPx(16).toInt()
            params.setMargins(0, 0, marginRight, 0)
        }
    }

    private fun updateMenuItemVisibility() {
        menu
            ?.findItem(ViewIds.elveDor)
            ?.isVisible = viewModel.isElveDorActive()
    }
}
