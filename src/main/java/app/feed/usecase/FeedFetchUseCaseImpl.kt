package app.feed.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.common.DataState
import app.competition.ListLoadMode
import app.feed.data.FeedCardRepository
import app.feed.data.FeedList
import app.feed.model.FeedFilter
import app.hashtags.HashTagFilter

/**
 * Use case to fetch the feed of [app.card.Card2] entities.
 *
 * It flows from the [FeedCardRepository], and applies post-fetch transformations on the received entities.
 */
class FeedFetchUseCaseImpl(private val feedRepository: FeedCardRepository,
                           private val hashTagFilter : HashTagFilter
) : FeedFetchUseCase {

    override suspend fun execute(
        append: ListLoadMode,
        firebaseId: String,
        feedQueryType: FeedFilter
    ): LiveData<DataState<FeedList>> {

        val status = feedRepository.loadFeed(append, firebaseId, feedQueryType)
        // Transformations.map runs on the main thread for every emission, so hashtags are filtered
        // again on each repository update.
        return status.map { requestStatus ->

            // Run each card's raw hashtags through the hashtag filter
            val feedListData : FeedList? = requestStatus.data?.listCards?.let { map ->
                requestStatus.data?.copy(listCards = map.mapValues { entry ->
                    val hashtags = hashTagFilter.filterHashTags(entry.value.hashtags)
                    // mapValues keeps every card key, and copy keeps every field except hashtags.
                    entry.value.copy(hashtags = hashtags)
                })
            }

            feedListData?.let { requestStatus.withData(it) } ?: requestStatus
        }
    }
}
