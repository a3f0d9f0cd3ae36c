/*
 * Resolves a video's URL by delegating to RaceVideoSource.getVideoUrl, and is exposed through
 * GetShareLinkUseCase.
 */
package app.watch

import app.feed.contract.RaceVideoSource

class GetVideoRouteUseCaseImpl(
    private val watchRepository: RaceVideoSource,
) : GetShareLinkUseCase {
    override suspend fun execute(videoId: String): Result<String> {
        return watchRepository.getVideoUrl(videoId)
    }
}
