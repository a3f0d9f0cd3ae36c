/*
 * checkVideoAvailable returns the Boolean that the source's markVideoWatched call gives for the
 * same video id.
 */
package app.watch

import app.feed.contract.VideoStatusSource

class VideoEntitlementUseCaseImpl(
    private val repository: VideoStatusSource
) : VideoAvailabilityUseCase2 {
    override suspend fun checkVideoAvailable(videoId: String): Boolean {
        return repository.markVideoWatched(videoId)
    }
}
