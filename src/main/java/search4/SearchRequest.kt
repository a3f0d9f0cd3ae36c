/*
 * Only searchQuery is required; the other fields default to false, zero or empty.
 */
package search4

data class SearchRequest(
    val searchQuery: String,
    val pagination: Boolean = false,
    val paginationCount: Int = 0,
    val isForcedSearch: Boolean = false,
    val categoryFilter: String = ""
)
