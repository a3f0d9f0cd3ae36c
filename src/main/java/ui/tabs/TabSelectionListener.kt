/*
 * Turns TabLayout's three selection callbacks into optional lambdas, so callers supply only the
 * events they handle.
 */
package ui.tabs

import com.google.android.material.tabs.TabLayout

/**
 * Each lambda defaults to null, and a null lambda makes its callback do nothing; otherwise the tab
 * is passed through unchanged.
 */
class TabSelectionListener(
    private val onSelect: ((tab: TabLayout.Tab) -> Unit)? = null,
    private val onUnSelect: ((tab: TabLayout.Tab) -> Unit)? = null,
    private val onReselected: ((tab: TabLayout.Tab) -> Unit)? = null,
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        onSelect?.invoke(tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        onUnSelect?.invoke(tab)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        onReselected?.invoke(tab)
    }
}
