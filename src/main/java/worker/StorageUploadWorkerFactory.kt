/*
 * Lets WorkManager build a StorageRequestWorker with the uploader and analytics logger passed in
 * through the constructor.
 */
package worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.upload.UploadEventLogger
import app.uploadstorage.FileUploader
import com.cytario.tourmalet.uploaddata.v3.worker.StorageRequestWorker

class StorageUploadWorkerFactory(
    private val storageUpload: FileUploader,
    private val uploaderDataAnalytics: UploadEventLogger
) : WorkerFactory() {
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
        when (workerClassName) {
            // Matching is on the fully qualified class name; returning null for any other name
            // lets WorkManager fall back to its default worker creation.
            StorageRequestWorker::class.java.name ->
                StorageRequestWorker(appContext, workerParameters, storageUpload, uploaderDataAnalytics)
            else -> null
        }
}
