/*
 * Follows a hashtag by passing its name and display name to HashtagRepository and returning that
 * Result unchanged.
 */
package app.follow

import social.follow.HashtagRepository

/**
 * Use case to follow a hashtag.
 */
class FollowHashtagUseCaseImpl(
    private val followersRepository: HashtagRepository,
) : FollowHashtagUseCase {
    override suspend fun execute(
        hashtagName: String,
        hashtagDisplayName: String,
    ): Result<Unit> {
        return followersRepository.followHashtag(hashtagName, hashtagDisplayName)
    }
}
