/*
 * Implements the reaction-user lookup by delegating to the post feed repository.
 */
package app.reactions

import app.feed.model.ReactionUser
import app.feed.posts.PostFeedRepository
import app.feed.query.ReactionQuery
import java.time.Instant

class GetUsersWhoReactedToPostUseCaseImpl(
    private val repo: PostFeedRepository,
) : GetUsersWhoReactedToPostUseCase {

    override suspend fun execute(
        postId: String,
        query: ReactionQuery,
        since: Instant
    ): Result<List<ReactionUser>> {
        // Only the query's cursor is forwarded, and the repository's Result is returned unchanged.
        return repo.fetchPostsSince(postId, query.cursor, since)
    }

}
