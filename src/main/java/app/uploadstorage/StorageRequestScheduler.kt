package app.uploadstorage

import app.category.UploadSessionId
import model.FailedPostRequest

/**
 * Abstraction for scheduling storage request uploads.
 */
interface StorageRequestScheduler {

    /**
     * Enqueues a storage request for upload.
     *
     * @param storageRequest Storage request details
     * @param uploadSessionId Upload session the request belongs to
     * @return Directory of the storage request, used as the unique work name
     */
    fun enqueue(storageRequest: FailedPostRequest, uploadSessionId: UploadSessionId): String
}
