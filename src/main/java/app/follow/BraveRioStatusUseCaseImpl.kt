/*
 * Answers hashtag-follow checks by returning the hashtag repository's flow for that name
 * unchanged.
 */
package app.follow

import kotlinx.coroutines.flow.Flow
import social.follow.HashtagRepository

class BraveRioStatusUseCaseImpl(
    private val braveRioRepository: HashtagRepository,
) : BraveRioStatusUseCase {
    override fun isHashtagFollowed(
        hashtagName: String,
    ): Flow<Result<Boolean>> {
        // Nothing is added here: no tracing, caching or mapping.
        return braveRioRepository.isHashtagFollowed(hashtagName)
    }
}
