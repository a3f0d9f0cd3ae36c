package app.video

/**
 * What the player is opened with: the video, and whether it plays from its start rather than the
 * live edge or the saved position.
 */
data class VideoDetails(
    val videoId: String,
    val watchFromStart: Boolean = false
)
