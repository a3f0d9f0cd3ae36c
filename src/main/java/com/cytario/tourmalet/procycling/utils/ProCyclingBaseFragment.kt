package com.cytario.tourmalet.procycling.utils

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.cytario.tourmalet.procycling.R
import com.google.android.material.tabs.TabLayout

/**
 * The pro lists' screen: a toolbar over filter tabs (the categories of the season) and a list.
 */
abstract class ProCyclingBaseFragment : Fragment() {

    /** The filter tabs of the season's lists. */
    protected fun loadFilters(year: Int): List<String> =
        resources.getStringArray(R.array.pro_filter_tabs).toList()

    /**
     * Shows the tabs; choosing one reports it, hands its name to action and brings the list back
     * to its top. The first tab is chosen as the tabs are added.
     */
    protected fun setupFilterTab(
        tabLayout: TabLayout,
        list: RecyclerView,
        tabs: List<String>,
        action: (String) -> Unit,
    ) {
        tabLayout.removeAllTabs()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val name = tab.text.toString()
                onFilterTabSelected(name)
                action(name)
                list.scrollToPosition(0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        tabs.forEach { tabLayout.addTab(tabLayout.newTab().setText(it)) }
    }

    /** Chooses the tab of the filter kept from before, if there is one. */
    protected fun restoreFilter(filter: String?, tabLayout: TabLayout, tabs: List<String>) {
        val index = tabs.indexOf(filter)
        if (index >= 0 && index != tabLayout.selectedTabPosition) {
            tabLayout.getTabAt(index)?.select()
        }
    }

    /** The toolbar shows the screen's label and goes back up. */
    protected fun setupToolbarTitle(toolbar: Toolbar) {
        findNavController().currentDestination?.label?.let { toolbar.title = it }
        toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
    }

    /** Called with the tab's name each time a filter tab is chosen. */
    protected open fun onFilterTabSelected(nameTab: String) = Unit
}
