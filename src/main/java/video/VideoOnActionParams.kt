package video

/**
 * The video a rail or race action targets: its id and the title shown with it.
 */
data class VideoOnActionParams(
    val videoId: String,
    val videoTitle: String
)
