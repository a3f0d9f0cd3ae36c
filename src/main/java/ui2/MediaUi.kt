package ui2

/**
 * A media item attached to an upload, as the uploader screens show it. The url identifies the
 * item, so it is also the default [id] that removal matches on.
 */
data class MediaUi(
    val url: String,
    val id: String = url,
    val name: String = "",
    val mimeType: String = "",
    val sizeBytes: Long = 0L,
    val durationMs: Int = 0,
    val isVideo: Boolean = false,
    val width: String = "",
    val height: String = "",
)
