/*
 * Room entity for an upload waiting in a local queue. It holds the upload status, timestamps,
 * storage path and optional report or profile details. Rows are indexed by
 * firestoreStorageReference for lookups by storage path. QueuedUploadDao reads and writes these
 * rows, and UploadObject rows point back to one through queuedUploadIdFk.
 */
package app.upload2

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.upload4.ReportType
import app.upload4.UploadStatus
import java.time.LocalDateTime
import java.util.UUID

/**
 * When omitted, created takes the current time and bucketID takes a fresh random UUID, so two
 * uploads built the same way still get different bucket IDs.
 */
@Entity(indices = [Index(value = ["firestoreStorageReference"])])
@Suppress("LongParameterList")
data class QueuedUpload(
    @PrimaryKey(autoGenerate = true) var queuedUploadId: Long = 0L,
    val content: String?,
    var uploadStatus: UploadStatus = UploadStatus.UNSTARTED,
    val created: LocalDateTime = LocalDateTime.now(),
    val modified: LocalDateTime,
    val zippedPath: String? = null,
    var uploadType: ReportType,
    var firestoreStorageReference: String,
    val firebaseID: String? = null,
    val firestoreSessionUri: String? = null,
    val bucketID: String = UUID.randomUUID().toString(),
    var appVersionString: String? = null,
    var postID: String? = null,
    val commentID: String? = null,
    val offenderFirebaseId: String? = null,
    var reportCategory: String? = null,
    val profilePicture: String? = null,
    val categoryType: String? = null,
    val title: String? = null,
    val description: String? = null,
    val bikeSpecs: String? = null
) {
    companion object {
        /**
         * Builds a profile-image upload with empty content and the default UNSTARTED status.
         */
        fun createUpload(
            firebaseID: String,
            profilePicture: String?,
            storagePath: String
        ): QueuedUpload {
            val modifiedTime: LocalDateTime = LocalDateTime.now()
            // A queuedUploadId of 0 lets Room generate the key when the row is inserted.
            return QueuedUpload(
                queuedUploadId = 0L,
                content = "",
                modified = modifiedTime,
                uploadType = ReportType.PROFILEIMG,
                firestoreStorageReference = storagePath,
                firebaseID = firebaseID,
                profilePicture = profilePicture
            )
        }
    }
}
