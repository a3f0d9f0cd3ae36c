/*
 * Supplies reactions for a post in two ways: a one-off fetch of the users who reacted since a
 * timestamp, and a live stream of reaction counts. Both paths call ReactionDataSource, convert
 * DTOs with a single ReactionMapper, and keep failures as failed Results. observePost returns a
 * ReactionsCountFlow. Each time that flow is collected, it collects upstream and passes every item
 * through a ReactionsCountCollector before emitting it downstream.
 */
package app.feed.data

import app.feed.mapper.ReactionMapper
import app.feed.model.ReactionCounts
import app.feed.model.ReactionUser
import app.feed.posts.PostFeedRepository
import com.cytario.tourmalet.feed.data.datasource.model.ReactionsCountDTO
import feed.datasource.ReactionDataSource
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReactionsRepositoryImpl(private val reactionsDataSource: ReactionDataSource) :
    PostFeedRepository {

    private val reactionsMapper = ReactionMapper()

    override suspend fun fetchPostsSince(
        postId: String,
        reactionType: String,
        timestamp: Instant
    ): Result<List<ReactionUser>> {
        // On success the fetched list is mapped to ReactionUser models. A failure keeps its
        // original exception, and the timestamp is passed through unchanged.
        return reactionsDataSource.fetchReactions(postId, reactionType, timestamp)
            .fold(
                onSuccess = { Result.success(reactionsMapper.toReactionModels(it)) },
                onFailure = { Result.failure(it) }
            )
    }

    /**
     * Each collector of the returned flow starts its own upstream collection.
     */
    override fun observePost(postId: String): Flow<Result<ReactionCounts>> {
        return ReactionsCountFlow(reactionsDataSource.observeReactionsCount(postId))
    }

    private inner class ReactionsCountFlow(private val upstream: Flow<Result<ReactionsCountDTO>>) :
        Flow<Result<ReactionCounts>> {
        override suspend fun collect(collector: FlowCollector<Result<ReactionCounts>>) {
            upstream.collect(ReactionsCountCollector(collector))
        }

        private inner class ReactionsCountCollector(private val collector: FlowCollector<Result<ReactionCounts>>) :
            FlowCollector<Result<ReactionsCountDTO>> {
            override suspend fun emit(value: Result<ReactionsCountDTO>) {
                // run makes the exception the receiver. getOrThrow runs only when there is no
                // exception, so it cannot throw. Unlike moderation failures, these failures are
                // not logged.
                val countResult = value.exceptionOrNull()?.run {
                    Result.failure(this)
                } ?: Result.success(reactionsMapper.toReactionCounts(value.getOrThrow()))

                // Exceptions thrown by the mapper are not caught here and reach the collector.
                collector.emit(countResult)
            }
        }
    }
}
