/*
 * Uploads a local file to Firebase Storage at a given path, reports percent progress to a
 * callback, and suspends until the upload task completes. The first upload session uri seen during
 * progress is saved in the key-value store, keyed by the source uri's string. A later call for the
 * same source passes that saved uri to putFile so the upload can resume, and a successful upload
 * removes the entry. Errors thrown by the store are caught and logged as warnings, not rethrown.
 */
package app.uploadstorage

import android.net.Uri
import app.errors4.ApiException
import app.errors4.NetworkException
import app.errors4.ParseException
import app.errors4.StorageException
import timber.log.Timber as Logger
import app.preferences.KeyValueStore
import com.google.firebase.storage.ktx.storageMetadata
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.UploadTask
import tasks.coroutines.await

class FirebaseStorageUpload(
    private var storage: FirebaseStorage,
    private val localStorage: KeyValueStore
) : FileUploader {

    private fun logCancelled() =
        Logger.tag("UploadDataStorage_TAG").d("Upload cancelled")

    /**
     * Clearing the saved session uri on success means the next upload of the same source starts a
     * new session instead of resuming a finished one.
     */
    private fun onUploadComplete(uri: Uri) {
        Logger.tag("UploadDataStorage_TAG").d("Upload completed $uri")
        removeUri(uri.toString())
    }

    /**
     * The saved session uri is left in place here, so a retry for the same source can still
     * resume.
     */
    private fun onUploadFailed(uri: Uri, e: Exception) {
        Logger.tag("UploadDataStorage_TAG").d("Upload failed $uri")
        Logger.e(StorageException(e.message, e.cause))
    }



    /**
     * Returns null when nothing is stored or the store throws, and putFile then starts a fresh
     * session.
     */
    private fun loadUri(key: String): Uri? =
        try {
            localStorage.getString(key, null)?.let { Uri.parse(it) }
        } catch (e: Exception) {
            Logger.w(ApiException(e.message, e.cause))
            null
        }

    private fun storeUri(key: String, uri: Uri) {
        try {
            localStorage.putString(key, uri.toString())
        } catch (e: Exception) {
            Logger.w(NetworkException(e.message, e.cause))
        }
    }

    private fun removeUri(key: String) {
        try {
            localStorage.remove(key)
        } catch (e: Exception) {
            Logger.w(ParseException(e.message, e.cause))
        }
    }

    override suspend fun uploadFile(
        uri: Uri,
        filePath: String,
        currentProgress: (Double) -> Unit
    ): UploadTask.TaskSnapshot {
        (Logger.tag("UploadDataStorage_TAG").d("FirebaseStorageUpload execute"))

        val storageRef = storage.reference
        val fileRef = storageRef.child(filePath)
        // The empty builder sets no custom metadata.
        val metadata = storageMetadata { }

        // A previously saved session uri lets an interrupted upload resume
        val uploadSavedUri = loadUri(uri.toString())

        // These listeners are chained onto the same task before the progress listener, so
        // completion, failure and cancel are logged independently of the awaited result.
        val uploadTask = fileRef.putFile(uri, metadata, uploadSavedUri)
            .addOnCanceledListener { logCancelled() }
            .addOnSuccessListener { onUploadComplete(uri) }
            .addOnFailureListener { onUploadFailed(uri, it) }


        // The flag is local to one call, so each upload writes its session uri at most once even
        // though progress fires many times.
        var saved = false
        // Stores uploadSessionUri only once, under the same key that loadUri reads and removeUri clears.
        val completeUploadTask = uploadTask.addOnProgressListener {
            // E.g. bytesTransferred=50, totalByteCount=200 gives 25.0; a zero totalByteCount gives NaN
            // or Infinity, not an exception.
            val progress = (100.0 * it.bytesTransferred) / it.totalByteCount
            currentProgress(progress)
            Logger.tag("UploadDataStorage_TAG").d("Upload in progress: $progress")
            it.uploadSessionUri?.let {
                if (!saved) {
                    saved = true
                    storeUri(uri.toString(), it)
                }
            }
        }

        return completeUploadTask.await()
    }

}
