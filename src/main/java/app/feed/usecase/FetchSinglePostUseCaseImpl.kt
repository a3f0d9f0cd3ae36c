package app.feed.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.card2.CardState
import app.feed.data.FeedCardRepository
import app.hashtags.HashTagFilter

/**
 * Use case to fetch an individual [Card2] from the repo. Will wrap up the [LiveData] in such a way as to
 * filter the loaded card's hashtags through the [HashTagFilter].
 */
class FetchSinglePostUseCaseImpl(private val repository : FeedCardRepository,
                                 private val hashTagFilter: HashTagFilter) : CardFetchUseCase {

    override suspend fun execute(cardId: String, firebaseId: String): LiveData<CardState> {

        val itemsLiveData : LiveData<CardState> = repository.observeCardDetails(cardId, firebaseId)

        // Run the loaded card's raw hashtags through the hashtag filter
        return itemsLiveData.map {
            var resultCardState : CardState = it
            // Only Loaded carries a card; every other state passes through unchanged.
            if(it is CardState.Loaded) {
                val filteredTags = hashTagFilter.filterHashTags(it.card.hashtags)
                // A new Loaded wraps a copied card, so the repository's card keeps its raw
                // hashtags.
                resultCardState = CardState.Loaded(it.card.copy(hashtags = filteredTags))
            }
            resultCardState
        }
    }
}
