package model

/**
 * One media file of a post upload: where to read it from and the name it is stored under.
 */
data class FailedPostItem(
    val fileUri: String,
    val fileName: String,
)
