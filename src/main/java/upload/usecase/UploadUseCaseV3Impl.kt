/*
 * Uploads one content item by handing it and the session id straight to the repository's
 * uploadContent, returning its Result unchanged.
 */
package upload.usecase

import content.model.ContentItem
import app.category.UploadSessionId
import uploader.data.UploadRepository

class UploadUseCaseV3Impl (
    private val repository: UploadRepository,
) : PostUploader {
    override suspend fun execute(
        post: ContentItem,
        uploadSessionId: UploadSessionId
    ) = repository.uploadContent(post, uploadSessionId)
}
