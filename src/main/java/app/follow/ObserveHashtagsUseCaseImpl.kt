/*
 * Streams followed hashtags straight from HashtagRepository.observeFollowedUsers, with no
 * filtering or mapping.
 */
package app.follow

import follow.BraveRio
import kotlinx.coroutines.flow.Flow
import social.follow.HashtagRepository

class ObserveHashtagsUseCaseImpl(private val braveRioRepository: HashtagRepository) :
    ObserveHashtagsUseCase {
    override fun execute(): Flow<List<BraveRio>> = braveRioRepository.observeFollowedUsers()
}
