/*
 * Contract for loading one page of a user's posts, keyed by post id, with failures reported as
 * FeedActivityFetchException.
 */
package app.feed.query

import app.competition.ListLoadMode
import feed.errors.FeedActivityFetchException

interface PostsFetcher {
    @Throws(FeedActivityFetchException::class)
    suspend fun fetchPosts(
        firebaseId: String,
        pageSize: Long,
        fetchType: ListLoadMode,
    ): Map<String, Map<String, Any>>
}
