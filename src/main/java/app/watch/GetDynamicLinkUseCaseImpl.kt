package app.watch

import app.feed.contract.RaceVideoSource
import app.link.DynamicLink

class GetDynamicLinkUseCaseImpl(
    private val watchRepository: RaceVideoSource
) : GetDynamicLinkUseCase {
    override suspend fun execute(videoId: String): Result<DynamicLink> {
        // The race link the source resolves for the video, as a share link; a failure passes through.
        return watchRepository.getVideoDetails(videoId).map { DynamicLink(it.url()) }
    }
}
