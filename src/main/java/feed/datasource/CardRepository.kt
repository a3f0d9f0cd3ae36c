package feed.datasource

import app.card.Card as Card2
import kotlinx.coroutines.flow.Flow as f_2

interface CardRepository {
    fun observeCard(cardId: String, firebaseId: String): f_2<Card2>

    /**
     * Result<Unit> carries only success or failure, no post data.
     */
    fun observePost(postId: String): f_2<Result<Unit>>
}
