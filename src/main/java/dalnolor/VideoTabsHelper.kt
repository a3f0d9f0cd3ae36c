/*
 * Builds the tabbed pager for a RaceInfo, with one page and one tab per entry in video.filters.
 * For each position, FilterPagerAdapter creates a social FeedPage when SocialTabFilter.isSocialTab
 * accepts the filter id, and otherwise a WatchFeedFragment built from that filter's resolved label
 * and packages. setUpTabMediator stores each filter id as its tab's tag, and TabSelectedListener
 * later passes that tag to its callback as a string. The pager and the tabs both index into a
 * filters list, so both must receive the list in the same order.
 */
package dalnolor

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cytario.tourmalet.socialfeature.ui.view.FeedPage
import app.country.capitalize
import app.country.resolveResourceString
import app.country.resolveString
import app.details.ActivityTab
import app.feed.model.SearchFilter
import feed.SocialTabFilter
import app.listing.RaceInfo
import app.zaldarex.WatchFeedFragment
import tablistener.TabSelectedListener as TabSelectionAdapter

class VideoTabsHelper {

    /**
     * position must be a valid index into video.filters; the label argument is the filter's locKey
     * resolved with the given context.
     */
    fun createFragment(context: Context, video: RaceInfo, tabFilter: String, position: Int): Fragment {
        val filters = video.filters
        return WatchFeedFragment.newInstance(
            tabFilter,
            null,
            filters[position].locKey.resolveString(context),filters[position].packages, video.id, video.title
        )
    }

    fun createSocialFeed(tabFilter: String): FeedPage {
        return FeedPage.newInstance(SearchFilter(tabFilter))
    }

    fun Fragment.createAdapter(video: RaceInfo): FragmentStateAdapter =
        FilterPagerAdapter(video, this)

    class TabSelectedListener(private val callBack: (String) -> Unit) :
        TabSelectionAdapter {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // The tag is the filter id set by bindTabLabel; a tab without a tag passes the text
            // "null" to the callback.
            callBack(tab.tag.toString())
        }
    }

    fun TabLayout.addOnTabSelectedListener(callBack: (String) -> Unit) {
        addOnTabSelectedListener(TabSelectedListener(callBack))
    }

    inner class FilterPagerAdapter(
        private val video: RaceInfo,
        private val fragment: Fragment
    ) : FragmentStateAdapter(fragment) {

        private val filters: List<ActivityTab> = video.filters

        override fun getItemCount(): Int = filters.size

        override fun createFragment(position: Int): Fragment {
            val tabFilter: String = filters[position].id
            return when(SocialTabFilter.isSocialTab(tabFilter)) {
                true -> createSocialFeed(tabFilter)
                false -> createFragment(fragment.requireContext(), video, tabFilter, position)
            }
        }
    }

    fun TabLayout.setUpTabMediator(context: Context, viewPager: ViewPager2, filters: List<ActivityTab>) {
        TabLayoutMediator(this, viewPager) { tab, position ->
            bindTabLabel(filters, this, context, tab, position)
        }.attach()
    }

    private fun bindTabLabel(
        filters: List<ActivityTab>,
        layout: TabLayout,
        context: Context,
        tab: TabLayout.Tab,
        i: Int
    ) {
        tab.tag = filters[i].id
        // The label is looked up by locKey among the resources of the app's own package and then
        // capitalized.
        tab.text = filters[i].locKey.resolveResourceString(layout.resources, context.packageName).capitalize()
    }
}
