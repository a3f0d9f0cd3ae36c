/*
 * Declares suspending upload of one item in a session, returning Result.
 */
package upload.usecase

import app.category.UploadResult
import app.category.UploadSessionId
import content.model.ContentItem

interface PostUploader {
    suspend fun execute(post: ContentItem, uploadSessionId: UploadSessionId): Result<UploadResult>
}
