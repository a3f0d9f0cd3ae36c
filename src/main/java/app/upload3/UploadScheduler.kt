/*
 * Queues a one-time background upload through WorkManager, passing the upload ID under UPLOAD_ID
 * to BackgroundUploaderService. The work runs only while a network connection is available.
 * Retries back off exponentially, starting from 10 seconds. Each request gets a random UUID tag,
 * so the tag never groups separate uploads.
 */
package app.upload3

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.workDataOf
import com.cytario.tourmalet.upload.data.service.BackgroundUploaderService
import java.util.UUID
import java.util.concurrent.TimeUnit

object UploadScheduler {

    private fun buildWorkRequest(uploadID: Long): WorkRequest {
        val data = workDataOf("UPLOAD_ID" to uploadID)
        val constraints =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        return OneTimeWorkRequest.Builder(BackgroundUploaderService::class.java)
            .addTag(UUID.randomUUID().toString())
            .setInputData(data)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL , 10000L, TimeUnit.MILLISECONDS)
            .build()
    }

    /**
     * Enqueue Upload with Constraints and send ID of Upload to [BackgroundUploaderService]
     */
    fun scheduleUpload(uploadID: Long, context: Context) = buildWorkRequest(uploadID).also {
        // scheduleUpload returns the built request, so callers can read its id after it is
        // enqueued.
        WorkManager.getInstance(context).enqueue(it)
        timber.log.Timber.d("WorkManager scheduled $uploadID")
    }
}
