/*
 * Contract for a suspending check of whether a given video id is available.
 */
package app.watch

interface VideoAvailabilityUseCase2 {
    suspend fun checkVideoAvailable(videoId: String): Boolean
}
