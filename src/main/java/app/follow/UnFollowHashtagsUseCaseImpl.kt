/*
 * Unfollows a hashtag by name through HashtagRepository and returns its Result unchanged.
 */
package app.follow

import social.follow.HashtagRepository

class UnFollowHashtagsUseCaseImpl(
    private val braveRioRepository: HashtagRepository,
) : UnfollowHashtagUseCase {
    override suspend fun execute(hashtagName: String): Result<Unit> {
        return braveRioRepository.unfollowHashtag(hashtagName)
    }
}
