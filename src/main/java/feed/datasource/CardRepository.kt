/*
 * Declares flows for observing a card by card id and Firebase id, and a post's result.
 */
package feed.datasource

import app.card.Card as Card2
import kotlinx.coroutines.flow.Flow

interface CardRepository {
    fun observeCard(cardId: String, firebaseId: String): Flow<Card2>

    fun observePost(postId: String): Flow<Result<Unit>>
}
