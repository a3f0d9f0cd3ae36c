package app.upload2

import androidx.room.Embedded
import androidx.room.Relation

class UploadWithObjects {
    @Embedded
    var upload: QueuedUpload? = null

    /**
     * Filled with every UploadObject whose queuedUploadIdFk equals this upload's queuedUploadId.
     */
    @Relation(parentColumn = "queuedUploadId", entityColumn = "queuedUploadIdFk")
    var objects: List<UploadObject>? = null
}
