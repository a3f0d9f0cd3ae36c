package model

/**
 * The media files of one post to upload (again), queued as unique work under the post's directory.
 */
data class FailedPostRequest(
    val directory: String,
    val items: List<FailedPostItem>,
)
