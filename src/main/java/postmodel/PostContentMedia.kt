package postmodel

/**
 * One media file of a post: size in KB, duration in seconds (null when there is none).
 */
data class PostContentMedia(
    val name: String,
    val type: String,
    val order: Int,
    val size: Long,
    val duration: Int?,
)
