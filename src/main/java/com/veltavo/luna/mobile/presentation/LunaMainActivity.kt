/*
 * Main screen that hosts navigation content and a bottom navigation bar. It picks a phone or
 * tablet layout from a Boolean resolved through Koin. It fills the bar from loaded nav items and
 * keeps the checked item in step with the navigator's selected tab. setEnabled shows or hides the
 * bar and records the state that isNavigationEnabled reports. Views go through a per-instance
 * cache, so repeated bar access skips findViewById.
 */
package com.veltavo.luna.mobile.presentation

import android.view.Menu
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import account.LocalNavBarItem
import account.NavBarItem
import account.RemoteNavBarItem
import app.res.MenuIconLoader
import app.res.ResourceIds as IdResIds
import res.LayoutResources as LayoutResIds
import res.MenuResIds
import com.veltavo.luna.presentation.LunaHost
import com.veltavo.luna.presentation.LunaMainActivityBase
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomnavigation.BottomNavigationView
import pageloader.PageLoaderViewModel
import navigation.TabNavigator
import navigation2.scrollableNavBarQualifier

@Suppress("UNCHECKED_CAST")
open class LunaMainActivity : LunaMainActivityBase(), LunaHost {

    // The qualifier and the scope are resolved right away; only the lookup itself is lazy.
    private val isTabletLazy: kotlin.Lazy<Boolean> = run {
        val qualifier = scrollableNavBarQualifier
        val scope = getKoin()
        lazy<Boolean> { scope.get<Boolean>(qualifier) }
    }

    private val contentLayoutId: Int = IdResIds.lunaNavHost
    /**
     * Reading isTablet here forces the lazy Koin lookup during construction, not on first use.
     */
    private val navLayoutId: Int = when (isTablet) {
        true -> LayoutResIds.activityLunaMainTablet
        else -> LayoutResIds.activityLunaMain
    }

    private var isBottomNavEnabled = false
    private val navStateProvider: () -> PageLoaderViewModel = { PageLoaderViewModel() }

    override val layoutResId get() = navLayoutId
    /**
     * The bar slides back into view only if its layout params carry a hide-on-scroll behavior;
     * otherwise nothing happens.
     */
    override fun onNavigationRequested() {
        val navBar = bottomNav()
        val params = navBar.layoutParams as? CoordinatorLayout.LayoutParams
        val behavior = params?.behavior as? HideBottomViewOnScrollBehavior<BottomNavigationView?>
        behavior?.slideUp(bottomNav())
    }

    override val navigatorProvider get() = navStateProvider
    override val navHostId get() = contentLayoutId
    override val isNavigationEnabled: Boolean get() = isBottomNavEnabled

    private var viewCache: MutableMap<Int, View?> = mutableMapOf()

    /**
     * Only non-null results are cached, so a view that is not found now is searched for again on
     * the next call.
     */
    open fun getCachedView(resId: Int): View? {
        var view = viewCache[resId]
        if (view == null) {
            view = findViewById(resId)
            if (view != null) viewCache[resId] = view
        }
        return view
    }

    override fun setEnabled(isEnabled: Boolean) {
        isBottomNavEnabled = isEnabled
        bottomNav().apply { this.visibility = if (isEnabled) View.VISIBLE else View.GONE }
    }

    private fun bottomNav() = getCachedView(IdResIds.lunaNavBar) as BottomNavigationView


    private val isTablet
        get() = isTabletLazy.value

    override fun onNavigatorReady(navigator: TabNavigator) {
        // Observing with the activity as owner ties the updates to its lifecycle.
        navigator.selectedTabLiveData.observe(this) { tab ->
            selectNavItem(tab.tabIndex)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuResIds.lunaMainMenu, menu)
        return true
    }

    /**
     * Existing items are removed first. An empty list therefore leaves an empty bar whose
     * visibility is unchanged.
     */
    override fun onNavItemsLoaded(navBarItems: List<NavBarItem>) {
        val bottomNav = bottomNav()
        bottomNav.menu.clear()
        if (navBarItems.isEmpty()) {
            // No menu items to add, leaving the bottom navigation bar as it is.
            return
        }

        // At most five items are shown; with seven items, only indices 0 to 4 are added. Each
        // item's id equals its list index, which is the index that selectNavItem uses.
        navBarItems.take(MAX_BOTTOM_NAV_ITEMS).forEachIndexed { index, item ->
            val menuItem = bottomNav.menu.add(0, index, 0, item.title)
            // Returning false leaves the click to the bar's normal handling after selectTab runs.
            menuItem.setOnMenuItemClickListener { selectTab(index, item); false }

            if (item is RemoteNavBarItem) MenuIconLoader.loadMenuIcon(this, menuItem, item.image)
            else if (item is LocalNavBarItem) menuItem.setIcon(item.image)
        }
        selectNavItem(router.index)
        setEnabled(true)
    }

    /**
     * The item is checked only when it is not already checked, which avoids redundant state
     * changes.
     */
    private fun selectNavItem(index: Int) {
        bottomNav().apply {
            val item = menu.getItem(index)
            if (item.isChecked.not()) item.isChecked = true
        }
    }

    companion object {
        private const val MAX_BOTTOM_NAV_ITEMS = 5
    }
}
