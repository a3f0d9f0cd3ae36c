package app.zaldarex

import app.feed.FeedItem
import kotlinx.coroutines.flow.Flow

/** The rows of a race tab whose feed is not a live (highlights or race updates) feed. */
interface WatchFeedUseCase {
    fun execute(raceId: String, tabFilter: String): Flow<List<FeedItem>>
}
