package feed.datasource

import com.cytario.tourmalet.feed.data.datasource.model.ReactionDTO
import com.cytario.tourmalet.feed.data.datasource.model.ReactionsCountDTO
import kotlinx.coroutines.flow.Flow
import java.time.Instant

/**
 * Gives two ways to read a post's reactions: a live stream of counts and a one-shot fetch. Both
 * return failures inside Result rather than throwing them.
 */
interface ReactionDataSource {
  /**
   * Returns [ReactionsCountDTO] of the post with the given [postId] in a [Result]. Further updates about the [ReactionsCountDTO] are emitted
   * into the flow.
   *
   * Errors are emitted within the [Result] component.
   *
   * Additionally, callers should guarantee that the flow is completed or cancelled once the data
   * is no longer needed to prevent resource leaks. This is typically managed by using
   * structured concurrency (e.g., calling the method within a `coroutineScope` or `SupervisorJob`).
   *
   * @param postId The ID of the post whose reaction counts are to be observed.
   */
  fun observeReactionsCount(postId: String): Flow<Result<ReactionsCountDTO>>

  /**
   * Fetches reactions of the post having the specified [postId].
   * Reactions are returned in a [Result] component, along with potential errors
   */
  suspend fun fetchReactions(postId: String, filter: String, lastFetchedReactionDate: Instant?): Result<List<ReactionDTO>>
}
