package media

import java.util.UUID

/**
 * One photo or video of an upload: picked from the device (uri, name, duration in ms) or, when a
 * post is edited, already on the server (remoteUrl). size is in bytes.
 */
data class MediaItem2(
    val id: String = UUID.randomUUID().toString(),
    val remoteUrl: String? = null,
    val localUri: String? = null,
    val size: Long = 0L,
    val mimeType: String = "",
    val isVideo: Boolean = false,
    val uri: String = "",
    val name: String = "",
    val duration: Int = 0,
)
