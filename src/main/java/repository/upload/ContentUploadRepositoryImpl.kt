/*
 * Implements UploadRepository using three collaborators: postDS for post requests, uploadsDS for
 * background upload work, and memoryCache for session ids and upload state. uploadContent stores
 * the session in the cache before creating the post. setQueue reads the session id back from the
 * cache. Failures are logged, and upload failures are also converted by ErrorMapper before they
 * are returned.
 */
package repository.upload

import app.upload.cache.MemoryCache
import app.category.ListItem
import app.category.UploadResult
import app.category.UploadSessionId
import app.category.UploadState
import app.error7.ShowCategoryException
import app.post.mapping.ErrorMapper
import app.post.mapping.PostEditMapper
import app.post.mapping.PostTypeMapper
import app.uploadstorage.PostRepository
import app.uploadstorage.UploadController
import catalog.Tile
import content.model.ContentItem
import content.model.PostEdited as PostEdit
import kotlinx.coroutines.flow.Flow
import logging.Logger
import uploader.data.UploadRepository

class ContentUploadRepositoryImpl(
    private val postDS: PostRepository,
    private val uploadsDS: UploadController,
    private val memoryCache: MemoryCache
) : UploadRepository {

    override fun observeUploads(): Flow<UploadState> {
        return memoryCache.observe()
    }

    override fun clearUploads() {
        memoryCache.clear()
    }

    override suspend fun uploadContent(
        contentItem: ContentItem,
        uploadSessionId: UploadSessionId
    ): Result<UploadResult> {
        val postEditMapper = PostEditMapper()
        // The session is stored before the post request, so it stays in the cache even if
        // createPost fails.
        memoryCache.put(uploadSessionId)
        val postItem = postEditMapper.mapContentItem(contentItem)
        return postDS.createPost(postItem)
            .onSuccess { post ->
                if (contentItem.media.isNotEmpty()){
                    val failedPostItem = postEditMapper.mapFailedPost(postId = post.id, contentItem = contentItem)
                    val workItem = uploadsDS.start(failedPostItem, uploadSessionId)
                    uploadsDS.cancel(workItem)
                }
            }
            .map { UploadResult(it.id) }
            .onFailure {
                val exception = ErrorMapper().toException(it)
                Logger.error(exception)
                // onFailure is inline, so this return exits uploadContent itself and hands back
                // the mapped exception instead of the original failure.
                return Result.failure(exception)
            }
    }


    override suspend fun fetchCategories(): Result<List<Tile>> {
        return postDS.getPostTypes()
            .mapCatching {
                // mapCatching turns the thrown ShowCategoryException into a failed Result, so a
                // missing gcnshow type reaches onFailure instead of escaping.
                it.firstOrNull {  postTypeDTO ->
                    postTypeDTO.name == "gcnshow"
                } ?: throw ShowCategoryException("Acme Show Type Not found")
            }
            .map {
                PostTypeMapper().toSubTypeOptions(it)
            }
            .onFailure {
                Logger.debug("Content Upload",it)
            }
    }

    override suspend fun editPost(postId: String, postEdited: PostEdit): Result<Unit> {
        val postDTO = PostEditMapper().mapPostEdited(postEdited)
        // The Result from updatePost is returned unchanged; onFailure only logs.
        return postDS.updatePost(postId, postDTO)
            .onFailure {
                Logger.warn(cause = it, message = "Update post failed")
            }
    }

    override fun setQueue(failedPosts: List<ListItem>) {
        val jobItem = PostEditMapper().mapFailedItems(failedPosts)
        uploadsDS
            .start(jobItem, memoryCache.sessionId())
            .also { workItem ->
                uploadsDS.cancel(workItem)
            }
    }


}
