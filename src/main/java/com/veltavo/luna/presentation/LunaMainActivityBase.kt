/*
 * Provides the shared setup for the main tabbed activity: it finds the toolbar, collects nav bar
 * item lists from the injected LunaPreferences flow and builds a TabNavigator for each emitted
 * list. Each new list disposes the previous navigator, then either restores state from the saved
 * bundle or opens the tab named by the launching intent, and observes tab selection and
 * empty-stack events. Tab changes, page loads, back presses, state saving and teardown all go
 * through that navigator, so it must exist before any of them run.
 */
package com.veltavo.luna.presentation

import account.LocalNavBarItem
import account.LunaPreferences
import account.NavBarItem
import account.RemoteNavBarItem
import android.os.Bundle
import android.activity.getRootView2
import app.analytics2.SearchEventHandler
import app.backpress.BackPressHost
import app.backpress.BackPressListener
import app.component.EnabledSetter
import app.content.TabIndexProvider as ContentRouter
import app.di11.KoinModuleProvider
import app.analytics6.AnalyticsEvents
import app.feature.NavigationFeature
import app.res.LunaToolbarActivity
import app.device2.findViewOfType
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.veltavo.luna.templateengine.PageLoadRequest
import navigation.TabNavigator
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

abstract class LunaMainActivityBase : LunaToolbarActivity<LunaMainActivityToolbar>(),
  EnabledSetter, BackPressHost,
  KoinModuleProvider {

  override val backPressTarget: BackPressHost.BackPressTarget
    get() = BackPressHost.BackPressTarget.Main

  protected abstract val layoutResId: Int
  protected abstract val navigatorProvider: () -> LunaNavigationFragment
  protected abstract val navHostId: Int
  protected abstract val isNavigationEnabled: Boolean
  protected abstract fun onNavigatorReady(navigator: TabNavigator)
  protected abstract fun onNavItemsLoaded(items: List<NavBarItem>)

  /**
   * Defaults to the lateinit navigator, so reading it before the first item list arrives throws
   * UninitializedPropertyAccessException.
   */
  open val router: ContentRouter get() = navigator

  private val backPressHandler: BackPressListener by inject()
  private val navRepository: LunaPreferences by inject()
  private lateinit var navigator: TabNavigator
  private val navTracker: SearchEventHandler by inject()

  /**
   * Combines this activity's fragment manager with the host id, fragment provider and enabled flag
   * from the subclass, and hands the new navigator to onNavigatorReady before returning it.
   */
  private fun createNavigator(navBarItems: List<NavBarItem>): TabNavigator {
    return TabNavigator.TabNavigatorFactory.create(
      supportFragmentManager,
      navHostId,
      navigatorProvider,
      navBarItems,
      get<NavigationFeature>(),
      isNavigationEnabled
    ).also(::onNavigatorReady)
  }

  /**
   * The type label is the simple class name of RemoteNavBarItem or LocalNavBarItem, and the
   * destination URL is empty for any item that is not remote.
   */
  private fun NavBarItem.toNavItemModel() = AnalyticsEvents.menuItemClicked(
    name,
    title,
    alias,
    if (this is RemoteNavBarItem) RemoteNavBarItem::class.simpleName.orEmpty() else
      LocalNavBarItem::class.simpleName.orEmpty(),
    (this as? RemoteNavBarItem)?.destinationPageUrl.orEmpty()
  )

  private fun applyToolbarConfig(navBarItem: NavBarItem) {
    supportActionBar?.apply {
      when (navBarItem.showToolbar) {
        true -> show()
        false -> hide()
      }
      title = navBarItem.title
    }
  }

  private fun handleBack() {
    // The default back action runs when there is no toolbar or it returns false from canExitApp,
    // and the injected handler does not consume the press.
    if (toolbar?.canExitApp(true) != true && !backPressHandler.handle(this)) {
      super.onBackPressed()
    }
  }

  private fun restoreToolbarState(savedInstanceState: Bundle?) {
    savedInstanceState?.getString(TOOLBAR_TITLE)?.let { supportActionBar?.title = it }
    // Bundle.getBoolean returns false for a missing key, so whenever a bundle is present this
    // branch runs and the bar is hidden unless true was saved.
    savedInstanceState?.getBoolean(TOOLBAR_VISIBILITY)?.let {
      when (it) {
        true -> supportActionBar?.show()
        false -> supportActionBar?.hide()
      }
    }
  }

  private fun saveToolbarState(outState: Bundle) {
    supportActionBar?.let {
      // The title is saved only when it is non-null; visibility is saved whenever an action bar
      // exists.
      it.title?.let { title ->
        outState.putString(TOOLBAR_TITLE, title.toString())
      }
      outState.putBoolean(TOOLBAR_VISIBILITY, it.isShowing)
    }
  }

  private fun setupNavigator(
    list: List<NavBarItem>,
    savedInstanceState: Bundle?
  ) {
    // The flow can emit more than once, so the old navigator is disposed before it is replaced.
    if (::navigator.isInitialized) {
      navigator.dispose()
    }
    navigator = createNavigator(list)

    // This is the bundle captured in onCreate, so every later emission also restores from it
    // instead of reopening the intent's tab.
    if (savedInstanceState != null) {
      navigator.restoreState(savedInstanceState)
    } else {

      // -1 means the extra is absent: an extra of 2 opens tab 2, while a missing extra passes null
      // and leaves the choice to initTabs.
      val defaultTabIndex = intent.getIntExtra(DEFAULT_TAB_INDEX, -1)

      val tabToLoad = if (defaultTabIndex != -1) {
        defaultTabIndex
      } else {
        null
      }

      navigator.initTabs(tabToLoad)
    }
    // Each new navigator gets its own observers, bound to this activity's lifecycle.
    navigator.selectedTabLiveData.observe(this@LunaMainActivityBase) { applyToolbarConfig(it.navBarItem) }
    navigator.emptyStackEvents.observe(this@LunaMainActivityBase) { handleBack() }

    onNavItemsLoaded(list)
  }

  fun loadPage(pageLoadRequest: PageLoadRequest) {
    navigator.navigateToRequest(pageLoadRequest)
  }

  protected fun selectTab(index: Int, navBarItem: NavBarItem) {

    // The analytics event is sent before navigation starts.
    navTracker.dispatchEvent(navBarItem.toNavItemModel())

    // When the navigator runs this block, the toolbar is told of the item and the navigator is
    // told the same index was reselected.
    navigator.navigateToTab(index) {
      toolbar?.onNavItemSelected(navBarItem)
      navigator.onTabReselected(index)
    }
  }

  /**
   * Final, so every back press reaches the navigator first; the default back action is reached
   * only through handleBack, which runs on emptyStackEvents.
   */
  final override fun onBackPressed() {
    navigator.handleBack()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(layoutResId)

    toolbar = getRootView2().findViewOfType(LunaMainActivityToolbar::class.java)

    toolbar?.let {
      // The toolbar becomes the support action bar, with restored state, only when it is a
      // subclass of LunaMainActivityToolbar and not that exact class.
      if (it::class != LunaMainActivityToolbar::class) {
        setSupportActionBar(it)
        restoreToolbarState(savedInstanceState)
      }
    }

    // Collection runs in lifecycleScope and ends with the activity; until the first emission the
    // navigator is unset.
    lifecycleScope.launch {
      navRepository.itemsFlow.collect { setupNavigator(it, savedInstanceState) }
    }
  }

  override fun onDestroy() {
    navigator.dispose()
    super.onDestroy()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)

    navigator.saveState(outState)
    saveToolbarState(outState)
  }

  private companion object {
    const val TOOLBAR_TITLE = "TOOLBAR_TITLE"
    const val TOOLBAR_VISIBILITY = "TOOLBAR_VISIBILITY"
    const val DEFAULT_TAB_INDEX = "DEFAULT_TAB_INDEX"
  }
}
