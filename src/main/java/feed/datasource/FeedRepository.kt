/*
 * Declares vote operations on posts, single-card lookup, and paged loading of cards keyed by
 * string id. Paging takes a page size, load mode, filter and firebase id.
 */
package feed.datasource

import app.card.Card as Card2
import app.competition.ListLoadMode
import app.feed.model.FeedFilter
import com.cytario.tourmalet.feed.domain.model.Vote

interface FeedRepository {

    /*******************************
     * CRUD Operations
     * *****************************/
    @Throws
    suspend fun likePost(postID: String, vote: Vote)

    @Throws
    suspend fun dislikePost(postID: String, vote: Vote)

    @Throws
    suspend fun clearVote(postID: String, vote: Vote)
    /**
     * Returns null when no card is produced for the id.
     */
    suspend fun getCard(cardId: String, firebaseId: String): Card2?

    /*******************************
     * Pagination
     * *****************************/
    @Throws
    suspend fun fetchPage(
        pageLimit: Long,
        fetchType: ListLoadMode,
        feedQueryType: FeedFilter,
        firebaseID: String,
        forceLatest: Boolean
    ): Map<String, Card2>?
    @Throws
    suspend fun refreshPage(
        pageLimit: Long,
        fetchType: ListLoadMode,
        feedQueryType: FeedFilter,
        firebaseID: String,
        forceLatest: Boolean
    ): Map<String, Card2>
    fun clear()

}
