/*
 * Loads a user's followed hashtags by delegating to HashtagRepository.fetchUserFollows and
 * returning its Result unchanged.
 */
package app.follow

import follow.BraveRio
import social.follow.HashtagRepository

class GetHashtagUserIsFollowingUseCaseImpl(
    private val braveRioRepository: HashtagRepository,
) : GetFollowedHashtagsUseCase {
    override suspend fun execute(userId: String): Result<List<BraveRio>> {
        return braveRioRepository.fetchUserFollows(userId)
    }
}
