/*
 * Room entity for one file path linked to a queued upload, whose id is stored in the
 * queuedUploadIdFk column.
 */
package app.upload2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime

/**
 * An uploadObjectId of 0 lets Room generate the id on insert; created defaults to construction
 * time, but modified must be given.
 */
@Entity
data class UploadObject(
    @PrimaryKey(autoGenerate = true) var uploadObjectId: Long = 0,
    val path: String,
    @ColumnInfo(name = "queuedUploadIdFk") var queuedUploadId: Long? = null,
    var mimeType: String? = null,
    val created: LocalDateTime = LocalDateTime.now(),
    val modified: LocalDateTime,
    @ColumnInfo(name = "fileID") val fileId: String? = null
)
