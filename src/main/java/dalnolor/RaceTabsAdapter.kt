/*
 * Supplies two pages to a ViewPager2, Previous then Upcoming, and creates a DalnoLorPageFragment
 * for the race direction at each position.
 */
package dalnolor

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.races.RaceDirection

class RaceTabsAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    private val tabs = listOf(RaceDirection.Previous, RaceDirection.Upcoming)

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment {
        val tab = tabs[position]
        return DalnoLorPageFragment.newInstance(tab)
    }
}
