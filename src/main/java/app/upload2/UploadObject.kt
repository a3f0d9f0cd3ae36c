package app.upload2

import java.time.LocalDateTime

/**
 * Only created defaults to now; modified must always be passed in.
 */
data class UploadObject(
    var uploadObjectId: Long = 0,
    val path: String,
    var queuedUploadIdFk: Long? = null,
    var mimeType: String? = null,
    val created: LocalDateTime = LocalDateTime.now(),
    val modified: LocalDateTime,
    val fileID: String? = null
)
