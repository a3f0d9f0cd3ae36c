package app.uploadstorage

import a6.u_2
import android.content.Context
import app.category.UploadSessionId
import app.upload.progress.UploadProgressObserver
import app.upload.cache.MemoryCache
import storage.FailedPostRequest
import ut0.a_2

class MediaUploader(private val workerHelper: StorageRequestScheduler,
                    private val context: Context, private val memoryCache: MemoryCache): UploadController {
  override fun start(
    storageRequest: FailedPostRequest,
    uploadSessionId: UploadSessionId
  ): String {
    a_2.a.w("UploadData_TAG").a("V3 Upload Media Started")
    // The returned string is whatever workerHelper.enqueue yields; this method adds only the log
    // line.
    return workerHelper.enqueue(storageRequest, uploadSessionId)
  }

  override fun cancel(uniqueName: String) {
    val workInfo = u_2.g(context)
      .h(uniqueName)
    // The observer is built around the same workInfo object it is then passed to.
    workInfo.k(UploadProgressObserver(memoryCache, workInfo))
  }

}
