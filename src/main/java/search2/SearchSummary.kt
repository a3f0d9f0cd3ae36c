package search2

import app.searchresult.SearchResult

/**
 * Summary of search results by category
 */
data class SearchSummary(
    val users: List<SearchResult.UserResult>,
    val posts: List<SearchResult.PostResult>,
    val films: List<SearchResult.VideoResult>,
    val races: List<SearchResult.VideoResult>,
    val hashtags: List<SearchResult.HashtagResult>
) {
    
    /**
     * Count how many categories have results
     */
    fun countNonEmptyCategories(): Int {
        // Result ranges from 0 to 5. Films and races share a result type but count as separate
        // categories.
        var count = 0
        if (users.isNotEmpty()) count++
        if (posts.isNotEmpty()) count++
        if (films.isNotEmpty()) count++
        if (races.isNotEmpty()) count++
        if (hashtags.isNotEmpty()) count++
        return count
    }
    
    /**
     * Get total results count
     */
    fun totalSize(): Int {
        // For example, 2 users and 3 posts with the other lists empty gives 5.
        return users.size + posts.size + films.size + races.size + hashtags.size
    }
    
    /**
     * Check if search results are empty
     */
    fun isEmpty(): Boolean {
        // Same as totalSize() == 0.
        return users.isEmpty() && posts.isEmpty() && films.isEmpty() && 
               races.isEmpty() && hashtags.isEmpty()
    }
}
