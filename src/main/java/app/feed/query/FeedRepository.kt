/*
 * Contract for feed data access built on Firestore types. It covers paged feed fetches keyed by
 * document id, comment lookups by post or by a set of ids, adding, removing and updating a vote on
 * a post, a DocumentReference for a card, and clear. Results are nested maps of raw field values
 * rather than model objects.
 */
package app.feed.query

import app.competition.ListLoadMode
import app.feed.model.FeedFilter
import com.google.firebase.firestore.DocumentReference
import com.cytario.tourmalet.feed.domain.model.Vote

interface FeedRepository {

    suspend fun fetchFeed(
        firebaseID: String,
        pageSize: Long,
        fetchType: ListLoadMode,
        feedQueryType: FeedFilter,
        forceLatest: Boolean,
    ): Map<String, Map<String, Any>>

    suspend fun fetchComments(postId: String): Map<String, Any>?

    fun queryCard(cardId: String): DocumentReference

    suspend fun fetchCommentsByIds(
        firebaseID: String,
        documentIdSet: Set<String>,
    ): Map<String, List<Map<String, Any>>>

    suspend fun addVote(postID: String, vote: Vote)

    suspend fun removeVote(postID: String, vote: Vote)

    suspend fun updateVote(postID: String, vote: Vote)

    suspend fun fetchFeedPage(
        firebaseID: String,
        pageSize: Long,
        fetchType: ListLoadMode,
        feedQueryType: FeedFilter,
        forceLatest: Boolean,
    ): Map<String, Map<String, Any>>

    fun clear()
}
