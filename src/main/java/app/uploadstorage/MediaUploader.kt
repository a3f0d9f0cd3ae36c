/*
 * Implements UploadController by passing media upload requests to a StorageRequestScheduler and
 * returning the name that its enqueue yields. On cancel, it looks up WorkManager work by that
 * unique name and attaches a progress observer, which is given the memory cache and the LiveData.
 */
package app.uploadstorage

import androidx.work.WorkManager
import android.content.Context
import app.category.UploadSessionId
import app.upload.progress.UploadProgressObserver
import app.upload.cache.MemoryCache
import model.FailedPostRequest
import timber.log.Timber

class MediaUploader(private val workerHelper: StorageRequestScheduler,
                    private val context: Context, private val memoryCache: MemoryCache): UploadController {
  override fun start(
    storageRequest: FailedPostRequest,
    uploadSessionId: UploadSessionId
  ): String {
    Timber.tag("UploadData_TAG").d("V3 Upload Media Started")
    return workerHelper.enqueue(storageRequest, uploadSessionId)
  }

  override fun cancel(uniqueName: String) {
    val workInfo = WorkManager.getInstance(context)
      .getWorkInfosForUniqueWorkLiveData(uniqueName)
    // observeForever has no lifecycle owner, so the observer stays attached until something
    // removes it.
    workInfo.observeForever(UploadProgressObserver(memoryCache, workInfo))
  }

}
