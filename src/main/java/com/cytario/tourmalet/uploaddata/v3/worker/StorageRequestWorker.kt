/*
 * Uploads one file slice as a WorkManager coroutine worker that Hilt builds, taking context and
 * parameters from WorkManager and the uploader and event logger from the dependency graph. doWork
 * reads the directory, file name, URI, index, slice progress and session id from the input data
 * and checks them. It then uploads the URI to "directory/fileName", publishing progress scaled to
 * the slice's share. A successful upload returns that share and the index, and a failed one
 * retries while attempts remain. Otherwise it logs the failure and returns the input strings as
 * failure data. getForegroundInfo supplies the ongoing notification used when the work runs in the
 * foreground.
 */
package com.cytario.tourmalet.uploaddata.v3.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.errors4.StorageUploadException
import app.errors4.ValidationException
import foreground.R
import retry.RetryableException
import app.category.UploadSessionId
import timber.log.Timber
import app.upload.UploadEventLogger
import app.upload.UploadMediaParameters
import app.uploadstorage.FileUploader
import kotlin.random.Random

@HiltWorker
class StorageRequestWorker @AssistedInject constructor(
    @Assisted
    private val context: Context,
    @Assisted
    private val params: WorkerParameters,
    private val storageUpload: FileUploader,
    private val uploaderDataAnalytics: UploadEventLogger
) : CoroutineWorker(context, params) {


    init {
        Timber.tag(TAG).d("StorageRequestWorker init")
    }

    /**
     * runAttemptCount starts at 0, so with MaxAttempts 2 the runs with counts 0 and 1 may retry,
     * and the run with count 2 must end in success or failure.
     */
    private fun shouldRetry(): Boolean {
        return runAttemptCount < MaxAttempts
    }

    /**
     * Used for failures that happen before an upload result exists, such as missing input keys.
     */
    private fun emptyResult() = UploadMediaParameters()

    /**
     * The duration in milliseconds is widened to Double, and doWork passes the directory as itemId
     * and the stored object's name as mediaId.
     */
    private fun createResult(
        itemId: String,
        requestDuration: Long,
        uploadSessionId: UploadSessionId,
        mediaId: String
    ) = UploadMediaParameters(itemId, requestDuration.toDouble(), uploadSessionId, mediaId)

    override suspend fun doWork(): ListenableWorker.Result {
        // These are declared outside the try so the catch block can still log the directory after
        // an early throw.
        var directory = ""
        var fileName: String? = null
        var fileUri: String? = null
        var index: Int = -1
        var progress: Float = 0f
        var uploadSessionId: UploadSessionId = UploadSessionId("")
        // Set once the failed upload has been reported, so the catch block does not report it again
        var failureLogged = false
        return try {
            Timber.tag(TAG).d("doWork")
            directory = params.inputData.getString(INPUT_DIRECTORY_KEY) ?: ""
            fileName = params.inputData.getString(INPUT_FILE_NAME_KEY)
            fileUri = params.inputData.getString(INPUT_FILE_URI_KEY)
            index = params.inputData.getInt(INPUT_INDEX_KEY, -1)
            progress = params.inputData.getFloat(INPUT_INDEX_PROGRESS_KEY, 0f)
            uploadSessionId = UploadSessionId(params.inputData.getString(INPUT_UPLOAD_SESSION_ID_KEY) ?: "")

            // An empty or missing value throws here, and the catch block below turns that into
            // retry or failure.
            if (directory.isEmpty() || fileName.isNullOrEmpty() || fileUri.isNullOrEmpty()) {
                throw ValidationException("Missing key: directory=$directory, fileName=:$fileName, fileUri=$fileUri")
            }

            val slice = Uri.parse(fileUri)
            val start = System.currentTimeMillis()
            val path = "$directory/$fileName"
            // Upload percentage is scaled by this slice's share of the overall progress
            val uploadTask = storageUpload.uploadFile(slice, path) {
                // If the slice progress is 0.25 and the callback reports 40, then 0.25 * 40 / 100
                // = 0.1 is published, together with the slice index.
                setProgressAsync(
                    Data.Builder()
                        .put(PROGRESS_KEY, (progress * it / 100.0).toFloat())
                        .put(OUTPUT_INDEX_KEY, index).build()
                )
            }
            // The measured time covers only the uploadFile call.
            val end = System.currentTimeMillis()
            Timber.tag(TAG).d("Work Completed success: ${uploadTask.task.isSuccessful} Error: ${uploadTask.getError()?.message}  ${uploadTask.getError()?.toString()}")
            val result = createResult(directory, end - start, uploadSessionId, uploadTask.storage.name)
            // On success the worker reports the full slice progress, so whoever reads the output
            // can add up the shares of finished slices.
            if (uploadTask.task.isSuccessful) {
                uploaderDataAnalytics.logUploadStart(result)
                Timber.tag(TAG).d(" success upload  $index: $progress")
                return ListenableWorker.Result.success(
                    Data.Builder()
                        .put(PROGRESS_KEY, progress)
                        .put(OUTPUT_INDEX_KEY, index)
                        .build()
                )
            } else if (shouldRetry()) {
                // A retry returns without logging, so the upload event is recorded only after the
                // last attempt.
                Timber.tag(TAG).d("Work Progress Result.RETRY $fileName ")
                return ListenableWorker.Result.retry()
            } else {
                // This branch runs only when shouldRetry is false, so after the throw below the
                // catch block returns failure and does not report the event a second time.
                uploaderDataAnalytics.logUploadEnd(result)
                failureLogged = true
                // The task's own exception is preferred. Without one, a StorageUploadException is
                // built from the error message, or from an empty message if there is none.
                val cause = uploadTask.task.exception
                    ?: StorageUploadException(uploadTask.getError()?.message ?: "")
                Timber.tag(TAG).d("Work Progress Exception $cause ")
                throw cause
            }
        } catch (throwable: Exception) {
            if (!failureLogged) {
                uploaderDataAnalytics.logUploadEnd(emptyResult())
            }
            Timber.tag(TAG).e(
                throwable,
                "Post ID:  ${directory.ifEmpty { "NOT PASSED" }}"
            )
            // Only a RetryableException is retried, and only while the attempt limit allows it.
            // Every other exception, including validation errors, ends in failure.
            if (throwable is RetryableException && shouldRetry()) {
                return ListenableWorker.Result.retry()
            }
            // The input strings are read again from inputData rather than from the locals, so the
            // failure data mirrors exactly what the worker was given.
            ListenableWorker.Result.failure(
                Data.Builder()
                    .put(INPUT_DIRECTORY_KEY, params.inputData.getString(INPUT_DIRECTORY_KEY))
                    .put(INPUT_FILE_NAME_KEY, params.inputData.getString(INPUT_FILE_NAME_KEY))
                    .put(INPUT_FILE_URI_KEY, params.inputData.getString(INPUT_FILE_URI_KEY))
                    .build()
            )
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26. Calling this again with the same id does
        // not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                NOTIFICATION_CHANNEL_IDENTIFIER,
                context.getText(R.string.notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
        }
        // A random id is used, so each call posts under a new notification id rather than reusing
        // one.
        return ForegroundInfo(
            Random.nextInt(),
            NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_IDENTIFIER)
                .setSmallIcon(R.drawable.ic_upload_notification)
                .setOngoing(true)
                .setAutoCancel(false)
                .setOnlyAlertOnce(true)
                .setPriority(-2)
                .setContentTitle(context.getString(R.string.worker_notification_ongoing_title))
                .setLocalOnly(true)
                .setVisibility(-1)
                .setContentText(context.getText(R.string.worker_notification_ongoing_content))
                .build()
        )
    }

    companion object {
        private const val TAG = "UploadData_TAG"
        private const val MaxAttempts = 2
        private const val INPUT_DIRECTORY_KEY = "directory"
        private const val INPUT_FILE_NAME_KEY = "fileName"
        private const val INPUT_FILE_URI_KEY = "fileUri"
        private const val INPUT_INDEX_KEY = "index"
        /**
         * Holds this slice's share of the whole upload, which scales the reported progress.
         */
        private const val INPUT_INDEX_PROGRESS_KEY = "sliceProgress"
        private const val INPUT_UPLOAD_SESSION_ID_KEY = "uploadSessionId"
        private const val PROGRESS_KEY = "progress"
        /**
         * The output index key differs in case from the input key "index", so readers of progress
         * or output must use "Index".
         */
        private const val OUTPUT_INDEX_KEY = "Index"
        private const val NOTIFICATION_CHANNEL_IDENTIFIER = "uploads_id"
    }
}
