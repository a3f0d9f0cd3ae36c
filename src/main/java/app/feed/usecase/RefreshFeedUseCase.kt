package app.feed.usecase

/**
 * Use case to refresh the feed.
 */
interface RefreshFeedUseCase {
    /**
     * Suspends, so it must be called from a coroutine; it returns no data.
     */
    suspend fun refreshFeed()
}
