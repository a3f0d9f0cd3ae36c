package app.watch

import app.feed.contract.RaceVideoSource
import links.DynamicLink

class GetDynamicLinkUseCaseImpl(
    private val watchRepository: RaceVideoSource
) : GetDynamicLinkUseCase {
    override suspend fun execute(videoId: String): Result<DynamicLink> {
        // The Result from the source's getVideoDetails call is returned unchanged.
        return watchRepository.getVideoDetails(videoId)
    }
}
