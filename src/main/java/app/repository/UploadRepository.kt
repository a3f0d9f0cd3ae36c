package app.repository

import app.upload2.QueuedUpload
import java.io.File

/** Runs a queued upload: zip and send a new one, resume one already sent, or clean one up. */
interface UploadRepository {
    suspend fun onUploadUnStarted(upload: QueuedUpload, uploadID: Long, internalStorageDir: File)

    suspend fun onUploading(uploadID: Long, internalStorageDir: File)

    fun cleanupUpload(uploadID: Long, internalStorageDir: File)
}
