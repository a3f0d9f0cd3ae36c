package tablistener

import com.google.android.material.tabs.TabLayout

/** A tab listener that only has to handle selection; unselect and reselect do nothing. */
interface TabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
