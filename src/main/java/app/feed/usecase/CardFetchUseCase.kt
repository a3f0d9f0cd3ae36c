package app.feed.usecase

import androidx.lifecycle.LiveData
import app.card2.CardState

/**
 * Use case interface to fetch an individual [Card2]
 */
interface CardFetchUseCase {
    /**
     * Execute the use case.  Returns a handle to a [LiveData] which will receive post state changes. */
    suspend fun execute(cardId: String, firebaseId : String) : LiveData<CardState>
}
