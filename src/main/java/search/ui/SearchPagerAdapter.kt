/*
 * Supplies the pages of a ViewPager2 search screen. Page 0 is the summary fragment, and each later
 * page n is a SearchFilterFragment for the nth SearchCategory constant. The page count comes from
 * SearchTypeCatalog.
 */
package search.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.search.SearchTypeCatalog
import search.filter.SearchSummaryFragment as SearchAllFragment
import search.filter.SearchFilterFragment
import search2.SearchCategory

class SearchPagerAdapter(
  fragment: Fragment,
  private val searchTypeExperiment: SearchTypeCatalog
) : FragmentStateAdapter(fragment) {
  override fun getItemCount() = searchTypeExperiment.count()

  override fun createFragment(position: Int): Fragment =
    if (position == 0) {
      SearchAllFragment()
    } else {
      SearchFilterFragment.newInstance(SearchCategory.values()[position])
    }
}
