/*
 * Supplies ViewPager2 pages, one per ListingCategory value, each a new WatchTabbedContentFragment
 * whose page type is chosen by position.
 */
package content2

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.listing.ListingCategory
import app.watch3.WatchTabbedContentFragment
import lunaidentity.LunaIdentifier as PageType

class FragmentTabAdapter(fragment: Fragment)
    : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment =
        fragmentForPosition(position)

    private fun fragmentForPosition(position: Int): Fragment =
        WatchTabbedContentFragment.newInstance(
            when (position) {
                // Positions matching the ALL, FILMS and RACE_TV categories get their own page
                // types; every other position, including any further category, opens MY_LIST.
                ListingCategory.ALL.position -> PageType.GCN_PLUS_HOME
                ListingCategory.FILMS.position -> PageType.GCN_PLUS
                ListingCategory.RACE_TV.position -> PageType.RACE_TV
                else -> PageType.MY_LIST
            }
        )

    override fun getItemCount(): Int =
        ListingCategory.values().size
}
