/*
 * Schedules one WorkManager job per file of a storage request, all enqueued together under the
 * request's directory as a single unique work name. Each job carries its file's details, its
 * index, its share of total progress and the session id as input data, and waits for a network
 * connection before running. The directory is returned to the caller as the work name.
 */
package app.uploadstorage

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import android.content.Context
import androidx.work.Data
import app.category.UploadSessionId
import com.cytario.tourmalet.uploaddata.v3.worker.StorageRequestWorker
import model.FailedPostItem
import model.FailedPostRequest
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * WorkManager-based implementation of [StorageRequestScheduler].
 * Schedules storage request uploads using Android's WorkManager.
 *
 * Each file in the storage request is uploaded as a separate work request,
 * all enqueued under the directory as one unique work name.
 */
class WorkManagerScheduler(private val context: Context) : StorageRequestScheduler {

    companion object {
        /**
         * Initial retry delay for exponential backoff, so retries wait 10 s, then 20 s, then 40 s,
         * and so on.
         */
        private const val RETRY_BACKOFF_MILLIS = 10000L
    }

    override fun enqueue(storageRequest: FailedPostRequest, uploadSessionId: UploadSessionId): String {
        val directory = storageRequest.directory
        val workManager = WorkManager.getInstance(context)

        // KEEP means that if unfinished work already exists under this directory, the new requests
        // are dropped and the existing work carries on.
        workManager.enqueueUniqueWork(
            directory,
            ExistingWorkPolicy.KEEP,
            buildWorkRequests(storageRequest, uploadSessionId),
        )
        return directory
    }

    /**
     * Each file gets an equal share of 100 progress points: 4 items give 25f each, and 3 items
     * give about 33.33f. An empty item list produces no requests, so the division is never
     * evaluated.
     */
    private fun buildWorkRequests(
        storageRequest: FailedPostRequest,
        uploadSessionId: UploadSessionId
    ) = storageRequest.items
        .mapIndexed { index, file ->
            buildWorkRequest(
                directory = storageRequest.directory,
                file = file,
                index = index,
                sliceTotalProgress = 100f / storageRequest.items.size,
                uploadSessionId = uploadSessionId
            )
        }

    private fun buildWorkRequest(
        directory: String,
        file: FailedPostItem,
        index: Int,
        sliceTotalProgress: Float,
        uploadSessionId: UploadSessionId
    ): OneTimeWorkRequest {
        // These keys and values become the worker's input data; index and sliceProgress let it
        // place its part within overall progress.
        val data = Data.Builder()
            .putAll(
                mapOf(
                    "directory" to directory,
                    "fileName" to file.fileName,
                    "fileUri" to file.fileUri,
                    "index" to index,
                    "sliceProgress" to sliceTotalProgress,
                    "uploadSessionId" to uploadSessionId.value,
                )
            )
            .build()

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // A fresh random tag per request, so no two requests share it.
        val tag = UUID.randomUUID().toString()

        // Asks for expedited execution but falls back to ordinary work when the expedited quota is
        // used up.
        return OneTimeWorkRequest.Builder(StorageRequestWorker::class.java)
            .addTag(tag)
            .setInputData(data)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .setConstraints(constraints)
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                RETRY_BACKOFF_MILLIS,
                TimeUnit.MILLISECONDS
            )
            .build()
    }
}
