/*
 * Contract for a Boolean availability check on a video id.
 */
package app.watch

interface VideoAvailabilityUseCase {
    suspend fun isVideoAvailable(videoId: String): Boolean
}
