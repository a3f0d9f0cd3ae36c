/*
 * Passes the following list unchanged to the feed repository's updateFollowing and times the call
 * with a performance trace.
 */
package app.feed.usecase

import app.feed.data.FeedCardRepository
import follow.UserFollower
import perf.PerfTracer

internal class UpdateFollowingCacheUseCaseImpl(
    private val feedRepository: FeedCardRepository,
) : UpdateFollowingCacheUseCase {

    override suspend fun cacheFollowing(following: List<UserFollower>) {
        val trace = PerfTracer.startTrace("UC_UpdateFollowingCache")

        feedRepository.updateFollowing(following)

        trace.stop()
    }
}
