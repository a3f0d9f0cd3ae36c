/*
 * Declares the contract of a card cache kept per FeedFilter: callers push id-keyed card maps in,
 * observe or read each filter's FeedList, and update, delete or refresh single cards. Only
 * getCard, clearFeed, getFeedState, getCardIds and deleteCard are non-suspending.
 */
package app.feed.cache

import androidx.lifecycle.LiveData
import app.answer.Answer
import app.card.Card as Card2
import app.feed.data.FeedList
import app.feed.model.FeedFilter
import follow.UserFollower

interface FeedCache {
    /**
     * comesFromCanonicalCollection defaults to true here, while UpdateCacheFilterParams defaults
     * the same flag to false.
     */
    suspend fun updateCache(cards: Map<String, Card2>, comesFromCanonicalCollection: Boolean = true)
    suspend fun observeFeed(filter: FeedFilter): LiveData<FeedList>
    suspend fun refreshFeed(filter: FeedFilter, firebaseId: String)
    fun getCard(id: String): Card2?
    fun clearFeed(filter: FeedFilter)
    fun getFeedState(filter: FeedFilter): FeedList?
    fun getCardIds(filter: FeedFilter): List<String>
    fun deleteCard(cardId: String)
    suspend fun updateCard(updatedCard: Card2)
    suspend fun refreshPost(postId: String)
    suspend fun updateFollowing(mostRecentFollowingUsers: List<UserFollower>)
    suspend fun updateFilteredCache(params: UpdateCacheFilterParams)
    suspend fun clearAllCards()
    suspend fun submitAnswer(
        cardId: String,
        competitionAnswer: Answer.PositionsAnswer.CompetitionAnswer
    )
}
