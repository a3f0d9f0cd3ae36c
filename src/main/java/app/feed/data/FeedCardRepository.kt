/*
 * Defines the feed card data contract: loading a filtered feed page as an observable DataState of
 * FeedList, reading or observing single cards and their CardState, refreshing, fetching posts,
 * updating followed users, and submitting competition answers.
 */
package app.feed.data

import androidx.lifecycle.LiveData
import app.answer.Answer
import app.card.Card as Card2
import app.card2.CardState
import app.common.DataState
import app.competition.ListLoadMode
import app.feed.model.FeedFilter
import follow.UserFollower
import kotlinx.coroutines.flow.Flow

interface FeedCardRepository {

    fun removePost(cardId: String)

    suspend fun loadFeed(
        append: ListLoadMode,
        firebaseId: String,
        feedQueryType: FeedFilter
    ): LiveData<DataState<FeedList>>

    /**
     * This call does not suspend and returns a nullable card, so a missing card gives null rather
     * than an error.
     */
    fun getCard(id: String): Card2?

    fun observeCard(cardId: String, firebaseId: String): Flow<Card2>

    suspend fun refresh()

    fun getPost(postId: String): Card2?

    suspend fun fetchPost(postId: String): Result<Unit>

    suspend fun updateFollowing(following: List<UserFollower>)

    suspend fun submitCompetitionAnswer(
        cardId: String,
        competitionAnswer: Answer.PositionsAnswer.CompetitionAnswer
    )

    suspend fun observeCardDetails(
        cardId: String,
        firebaseId: String,
    ): LiveData<CardState>

    fun registerListener(feedFilter: FeedFilter)
}
