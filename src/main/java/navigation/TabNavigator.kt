/*
 * Manages bottom-navigation tabs where each nav bar item gets one navigation fragment, which holds
 * its own page stack inside a shared container. initTabs adds one fragment per item and, after the
 * commit, selects the starting tab. Switching shows the chosen fragment and hides the others. If
 * that tab is still at its root, it pushes the item's root page, then posts the selection to
 * selectedTabLiveData. Tab-switch requests from the navigation feature are routed to navigateToTab
 * on the main thread. The current and previous indexes survive recreation through saveState and
 * restoreState, and dispose releases the subscription.
 */
package navigation

import account.LocalNavBarItem
import account.NavBarItem
import account.RemoteNavBarItem
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.content.TabIndexProvider
import app.device2.SingleLiveEvent
import app.feature.NavigationFeature
import app.page.state.PageLoadArgs
import app.playback.addTo
import com.veltavo.luna.presentation.LunaNavigationFragment
import com.veltavo.luna.templateengine.NavBarItemContext
import com.veltavo.luna.templateengine.PageLoadRequest
import com.veltavo.luna.templateengine.PageLoadRequestContext
import io.reactivex.disposables.CompositeDisposable

class TabNavigator
private constructor(
    private val fragmentManager: FragmentManager,
    private val fragmentHostResId: Int,
    private val fragmentFactory: () -> LunaNavigationFragment,
    private val navBarItems: List<NavBarItem>,
    private val navigationFeature: NavigationFeature,
    private val refreshPageOnTabChange: Boolean
) : TabIndexProvider {

    object TabNavigatorFactory {
        fun create(
            fragmentManager: FragmentManager,
            fragmentHostResId: Int,
            fragmentFactory: () -> LunaNavigationFragment,
            navBarItems: List<NavBarItem>,
            navigationFeature: NavigationFeature,
            refreshPageOnTabChange: Boolean
        ): TabNavigator {
            return TabNavigator(
                fragmentManager,
                fragmentHostResId,
                fragmentFactory,
                navBarItems,
                navigationFeature,
                refreshPageOnTabChange
            )
        }
    }

    // Value posted after a tab switch completes, pairing the index with the nav bar item that it
    // was built from.
    data class PageInfo(
        val tabIndex: Int,
        val navBarItem: NavBarItem
    )

    // Indexes both navBarItems and tabFragments, relying on the manager's navigation fragments
    // being exactly those added by initTabs, in item order.
    override var index: Int = 0
        private set
    // The tab shown before the latest navigateToTab; handleBack returns to it and onTabReselected
    // compares against it.
    private var previousIndex: Int = 0

    private val emptyStackEventsSource = SingleLiveEvent<Void>()
    val emptyStackEvents: LiveData<Void> = emptyStackEventsSource

    private val selectedTab = MutableLiveData<PageInfo>()
    val selectedTabLiveData: LiveData<PageInfo> = selectedTab

    private val resetEvents = SingleLiveEvent<Void>()
    private val pageEvents = SingleLiveEvent<Void>()

    private val disposables = CompositeDisposable()

    // Recomputed from the manager on each access, so it is empty until the initTabs transaction
    // commits; currentFragment then throws IndexOutOfBoundsException.
    private val tabFragments: List<LunaNavigationFragment>
        get() = fragmentManager
            .fragments
            .filterIsInstance<LunaNavigationFragment>()

    private val currentFragment: LunaNavigationFragment
        get() = tabFragments[index]

    fun dispose() {
        disposables.clear()
    }

    private fun observeNavigation() {
        // Each call replaces the previous subscription, and dispose() releases it.
        disposables.clear()
        // Subscribes on the io scheduler but delivers on the main thread, so navigateToTab and its
        // fragment transactions run there.
        val navigationSubscription = navigationFeature.observeTabSwitchParams()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { args ->
                val (tabIndex, recreateRoot) = args
                navigateToTab(tabIndex, recreateRoot)
            }
        navigationSubscription.addTo(disposables)
    }

    private fun createNavBarItemClick(navBarItem: NavBarItem) =
        PageLoadRequestContext.NavBarItemClick(NavBarItemContext.from(navBarItem))

    // Example: with three nav bar items and defaultTabIndex 2, three fragments are added and tab 2
    // is shown after the commit. A null default keeps the current index, which is 0 unless
    // restoreState set it.
    fun initTabs(defaultTabIndex: Int?) {
        val transaction = fragmentManager
            .beginTransaction()
            .apply {
                navBarItems.forEach { _ -> add(fragmentHostResId, fragmentFactory()) }
            }

        transaction.runOnCommit {
            defaultTabIndex?.also {
                index = defaultTabIndex
            }
            navigateToTab(index)
        }
            .commit()

        observeNavigation()
    }

    // With recreateRoot, the tab's history is cleared and navigated back before the transaction,
    // so the tab is reset before it is shown.
    private fun showTabFragment(index: Int, recreateRoot: Boolean, onCommit: (LunaNavigationFragment) -> Unit) {
        val fragmentToShow = tabFragments[index]
            .apply {
                if (recreateRoot) {
                    clearBackStack()
                    navigateBack()
                }
            }

        fragmentManager
            .beginTransaction()
            .apply {
                show(fragmentToShow)
                tabFragments
                    .filterIndexed { i, _ -> i != index }
                    .forEach { fragment ->
                        hide(fragment)
                    }
            }
            .runOnCommit {
                onCommit(fragmentToShow)
            }
            .commit()

        // Runs immediately, not in runOnCommit, and requires the tab fragment to have a view
        // already; requireView throws otherwise.
        fragmentToShow.requireView().requestFocus()
    }

    fun navigateToTab(index: Int, recreateRoot: Boolean = false, callback: (() -> Unit)? = null) {
        // Recorded before this.index is reassigned at the end, so moving from tab 1 to tab 3
        // leaves previousIndex 1 and index 3.
        previousIndex = this.index
        val navBarItem = navBarItems[index]
        // Remote items load their destination URL. Local items carry an empty target page plus a
        // fragment class name, which is empty when destination is null. Any other NavBarItem
        // subtype throws.
        val navArgs =
            when (navBarItem) {
                is RemoteNavBarItem -> {
                    PageLoadArgs(
                        pageLoadRequest = PageLoadRequest(
                            targetPage = navBarItem.destinationPageUrl,
                            pageLoadRequestContext = createNavBarItemClick(navBarItem),
                            forceRefreshOnLoginChange = navBarItem.forceRefreshOnLoginChange
                        ),
                        mainNavigation = true
                    )
                }
                is LocalNavBarItem -> {
                    PageLoadArgs(
                        pageLoadRequest = PageLoadRequest(
                            targetPage = "",
                            pageLoadRequestContext = createNavBarItemClick(navBarItem)
                        ),
                        mainNavigation = true,
                        localFragmentClassName = navBarItem.destination?.name.orEmpty()
                    )
                }
                else -> throw UnsupportedOperationException()
            }

        // postValue delivers on the main thread later, and if several posts happen before
        // delivery, observers may see only the last.
        val selectTab = { selectedTab.postValue(PageInfo(index, navBarItem)) }
        // A tab still at its root gets the item's root page pushed, and the selection is reported
        // once the push completes. Otherwise the existing stack is kept and only the refresh flag
        // is applied.
        showTabFragment(index, recreateRoot) { backstackHolder ->
            if (backstackHolder.isOnRootTab()) {
                backstackHolder.pushFragment(
                    fragmentArguments = navArgs.toBundle(),
                    pageRefresh = false
                ) {
                    selectTab()
                    callback?.invoke()
                }
            } else {
                backstackHolder.setRefreshPageOnTabChange(refreshPageOnTabChange)
                selectTab()
                callback?.invoke()
            }
        }
        this.index = index
    }

    // Example: after moving from tab 0 to tab 2 while at tab 2's root with no tab history, back
    // calls navigateToTab(0), leaving index 0 and previousIndex 2. A non-root tab instead pops
    // within itself.
    fun handleBack() {
        if (currentFragment.hasTabHistory()) {
            emptyStackEventsSource.clear()
        } else if (currentFragment.isOnRootTab()) {
            navigateToTab(previousIndex)
        } else {
            currentFragment.navigateBack()
        }
    }

    // Resets the current tab's navigation only when the given index equals previousIndex; any
    // other index is ignored.
    fun onTabReselected(index: Int) {
        if (index == previousIndex) {
            currentFragment.resetNavigation()
        }
    }

    // Pushes onto whichever tab is current, marked as main navigation, with pageRefresh false and
    // no completion callback.
    fun navigateToRequest(pageLoadRequest: PageLoadRequest) {
        val navArgs =
            PageLoadArgs(
                pageLoadRequest = pageLoadRequest,
                mainNavigation = true
            )
        currentFragment.pushFragment(
            fragmentArguments = navArgs.toBundle(),
            pageRefresh = false
        )
    }

    // Missing keys default to 0. Like initTabs, this also subscribes to tab-switch requests.
    fun restoreState(savedInstanceState: Bundle) {
        index = savedInstanceState.getInt(SAVED_STATE_INDEX_KEY, 0)
        previousIndex = savedInstanceState.getInt(SAVED_STATE_PREVIOUS_INDEX_KEY, 0)
        observeNavigation()
    }

    // Writes the two indexes that restoreState reads back under the same keys.
    fun saveState(outState: Bundle) {
        outState.putInt(SAVED_STATE_INDEX_KEY, index)
        outState.putInt(SAVED_STATE_PREVIOUS_INDEX_KEY, previousIndex)
    }

    companion object {

        private const val SAVED_STATE_INDEX_KEY = "current_index_key"
        private const val SAVED_STATE_PREVIOUS_INDEX_KEY = "previous_index_key"
    }
}
