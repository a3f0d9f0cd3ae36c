package search.filter

/**
 * What the search screen asks of the results page that is showing: apply the typed query, and
 * report a submitted search for tracking.
 */
interface SearchFilterCallbacks {
    fun trackSearch(searchQuery: String, filters: String?)

    fun applySearchQuery(query: String)
}
