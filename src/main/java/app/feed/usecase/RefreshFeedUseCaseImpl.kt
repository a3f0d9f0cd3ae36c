package app.feed.usecase

import app.feed.data.FeedCardRepository

/**
 * Use case to refresh the feed through the [FeedCardRepository].
 */
class RefreshFeedUseCaseImpl(private val feedRepository : FeedCardRepository) : RefreshFeedUseCase {
    /**
     * Delegates straight to the repository; any exception from refresh reaches the caller.
     */
    override suspend fun refreshFeed() {
        feedRepository.refresh()
    }
}
