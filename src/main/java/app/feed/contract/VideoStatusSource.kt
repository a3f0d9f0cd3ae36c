package app.feed.contract

/**
 * Both operations suspend, so they must be called from a coroutine.
 */
interface VideoStatusSource {
    /**
     * Check if a video has been watched
     */
    suspend fun isVideoWatched(videoId: String): Boolean

    /**
     * Mark a video as watched
     */
    suspend fun markVideoWatched(videoId: String): Boolean
}
