/*
 * Fragment that keeps a page stack in its child fragment manager and hands each navigation call to
 * a lazily built PageFragmentController. Subclasses supply the page presenter through
 * createPresenter. pushFragment and navigateBack tell the activity when they finish, if it
 * implements LunaHost.
 */
package com.veltavo.luna.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import navigation.PageFragmentController
import app.res.LayoutIds
import app.pageloader2.LunaPageLoaderBaseFragment as Presenter

abstract class LunaNavigationFragment : LunaBaseFragment() {

    private val fragmentViews: MutableMap<Int, View> = mutableMapOf()

    /**
     * Built on first use; the lambdas read childFragmentManager and call createPresenter only when
     * the controller invokes them.
     */
    private val navigator: PageFragmentController by lazy {
        PageFragmentController.Factory.create(
            { childFragmentManager },
            { createPresenter() })
    }

    /**
     * Null when detached or not hosted by a LunaHost, and then host notification is skipped.
     */
    private fun getHostActivity() = activity as? LunaHost

    /**
     * This override clears only fragmentViews and leaves the inherited viewCache as it is.
     */
    override fun clearViewCache() {
        fragmentViews.clear()
    }

    fun hasTabHistory(): Boolean {
        return navigator.hasSingleFragment()
    }

    fun isOnRootTab(): Boolean {
        return navigator.hasNoFragments()
    }

    fun resetNavigation() {
        navigator.popPage()
    }

    fun setRefreshPageOnTabChange(refreshPageOnTabChange: Boolean) {
        navigator.setPageVisible(refreshPageOnTabChange)
    }

    fun navigateBack() {
        navigator.removePage { getHostActivity()?.onNavigationRequested() }
    }

    fun clearBackStack() {
        navigator.removeAllButFirst()
    }

    fun pushFragment(
        fragmentArguments: Bundle?,
        pageRefresh: Boolean = true,
        onNavigated: (() -> Unit)? = null
    ) {
        // When navigation finishes, the host is told first and the caller's onNavigated runs
        // second.
        navigator.navigateToPage(fragmentArguments, pageRefresh) {
            getHostActivity()?.onNavigationRequested()
            onNavigated?.invoke()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Keeps this instance, and with it the navigator, across configuration changes.
        retainInstance = true
        return inflater.inflate(LayoutIds.lunaNavigation, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    abstract fun createPresenter(): Presenter
}
