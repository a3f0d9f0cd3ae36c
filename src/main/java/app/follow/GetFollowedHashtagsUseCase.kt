/*
 * Contract for loading the hashtags a given user follows, as a Result.
 */
package app.follow

import follow.BraveRio

interface GetFollowedHashtagsUseCase {
    suspend fun execute(userId: String): Result<List<BraveRio>>
}
