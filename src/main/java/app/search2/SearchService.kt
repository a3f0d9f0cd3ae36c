/*
 * Suspending search operations: paged results by query and category, suggestions for a query, and
 * recent searches kept per user ID.
 */
package app.search2

import app.searchresult.SearchResult
import search2.SearchSummary
import kotlinx.coroutines.flow.Flow

interface SearchService {
    suspend fun getSearchResults(query: String, searchTypeCategory: String, page: Int): List<SearchResult>
    suspend fun getSearchSuggestions(query: String): SearchSummary?
    suspend fun addRecentSearch(firebaseUserID: String, searchQuery: String)
    /**
     * Returns a Flow, so callers collect the recent searches as a list that can change over time.
     */
    suspend fun getRecentSearches(firebaseUserID: String): Flow<List<String>>
}
