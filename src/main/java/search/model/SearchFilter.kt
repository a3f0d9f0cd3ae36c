package search.model

import app.searchresult.SearchResult
import search2.SearchSummary

/**
 * What a search list shows: the results of a category search, the summary of an "all" search,
 * and the recent searches offered when there are no results.
 */
data class SearchFilter(
    val results: List<SearchResult> = emptyList(),
    val recentSearches: List<String> = emptyList(),
    val searchSummary: SearchSummary? = null,
    var loadMore: Boolean = false
) {
    val summary: SearchSummary? get() = searchSummary
    val suggestions: List<String> get() = recentSearches
}
