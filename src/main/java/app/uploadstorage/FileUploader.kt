package app.uploadstorage

import android.net.Uri
import com.google.firebase.storage.UploadTask

/**
 * Abstraction for uploading files to cloud storage.
 */
interface FileUploader {

    /**
     * Uploads a file from local URI to cloud storage.
     *
     * @param uri Local file URI to upload
     * @param filePath Destination path in storage
     * @param currentProgress Progress callback
     * @return Snapshot of the finished upload task
     */
    suspend fun uploadFile(
        uri: Uri,
        filePath: String,
        currentProgress: (Double) -> Unit
    ): UploadTask.TaskSnapshot
}
