/*
 * Declares a lookup of the users who reacted to one post since a given instant, with the result
 * wrapped in Result.
 */
package app.reactions

import app.feed.model.ReactionUser
import app.feed.query.ReactionQuery
import java.time.Instant

interface GetUsersWhoReactedToPostUseCase {
    suspend fun execute(
        postId: String,
        query: ReactionQuery,
        since: Instant,
    ): Result<List<ReactionUser>>
}
