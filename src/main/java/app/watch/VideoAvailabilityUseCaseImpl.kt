/*
 * Availability is answered with the source's isVideoWatched result for the same video id.
 */
package app.watch

import app.feed.contract.VideoStatusSource

class VideoAvailabilityUseCaseImpl(
    private val repository: VideoStatusSource
) : VideoAvailabilityUseCase {
    override suspend fun isVideoAvailable(videoId: String): Boolean {
        return repository.isVideoWatched(videoId)
    }
}
