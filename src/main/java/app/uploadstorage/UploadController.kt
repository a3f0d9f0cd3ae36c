/*
 * Starts a request's upload within a session; cancels uploads by id.
 */
package app.uploadstorage

import app.category.UploadSessionId
import model.FailedPostRequest

interface UploadController {
    fun start(storageRequest: FailedPostRequest, uploadSessionId: UploadSessionId): String
    fun cancel(uploadId: String)
}
