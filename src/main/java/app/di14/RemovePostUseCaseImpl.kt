/*
 * Returns the feed repository's Result for the post id unchanged, wrapped in a trace that the
 * finally block stops.
 */
package app.di14

import app.feed.data.FeedCardRepository
import perf.PerfTracer

class RemovePostUseCaseImpl(
    private val feedRepository: FeedCardRepository
): RemovePostUseCase {
    override suspend fun execute(postId: String): Result<Unit> {
        val performanceTrace = PerfTracer.start("UC_RemovePost")
        try {
            return feedRepository.fetchPost(postId)
        }finally {
            performanceTrace.stop()
        }

    }

}
