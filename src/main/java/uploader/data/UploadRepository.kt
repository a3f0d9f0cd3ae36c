/*
 * Declares the upload data contract: a flow of upload state, suspending upload, category-fetch and
 * post-edit calls that report failure through Result, and plain calls that set or clear the queue.
 */
package uploader.data

import app.category.ListItem
import app.category.UploadResult
import app.category.UploadSessionId
import app.category.UploadState
import catalog.Tile
import content.model.ContentItem
import content.model.PostEdited as PostEdit
import kotlinx.coroutines.flow.Flow

interface UploadRepository {
    fun observeUploads():Flow<UploadState>
    suspend fun uploadContent(contentItem: ContentItem, uploadSessionId: UploadSessionId): Result<UploadResult>
    suspend fun fetchCategories(): Result<List<Tile>>
    suspend fun editPost(postId: String, postEdited: PostEdit): Result<Unit>
    fun setQueue(queue: List<ListItem>)
    fun clearUploads()
}
