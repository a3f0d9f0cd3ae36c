/*
 * Turns post create, update and type-lookup calls into Result values, running each upload API call
 * on the injected dispatcher, which is IO by default. Each method calls the API inside try and
 * passes the response to handleResponse with a success branch and a failure branch that builds an
 * exception from the error code and body text. Thrown exceptions become Result.failure instead of
 * propagating. Only createPost touches memoryCache.
 */
package app.uploadstorage

import app.post.mapping.PostRequestMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.upload.api.UploadAPI as UploadApi
import app.upload.cache.MemoryCache
import model.CreatedPost
import postmodel.PostContentItem
import network.handleResponse
import com.cytario.tourmalet.uploaddata.v3.model.types.PostTypeDTO

/**
 * Datasource implementation for post-related operations.
 * Coordinates API calls and local cache management.
 */
class PostDatasourceImpl(
    private val uploadAPI: UploadApi,
    private val memoryCache: MemoryCache,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
): PostRepository {

    /**
     * Serves two roles for every method: it builds request bodies from PostContentItem and turns
     * failed responses into exceptions through parseError.
     */
    private val errorMapper = PostRequestMapper()

    override suspend fun updatePost(
        playerItemContentId: String,
        contentItem: PostContentItem
    ): Result<Unit> = withContext(dispatcher) {
        try {
            val request = errorMapper.toContentItemRequest(contentItem)
            val response = uploadAPI.updatePost(playerItemContentId, request)
            // The success branch ignores the response body and yields Unit; a failure's code and
            // body text become the Result's exception.
            response.handleResponse(
                onSuccess = { Result.success(Unit) },
                onFailure = { error ->
                    Result.failure(
                        errorMapper.parseError(error.code(), error.errorBody()?.string() ?: "")
                    )
                }
            )
        } catch (e: Exception) {
            // Exceptions from request mapping or the API call end here as a failed Result instead
            // of escaping the coroutine.
            Result.failure(e)
        }
    }

    override suspend fun getPostTypes(): Result<List<PostTypeDTO>> = withContext(dispatcher) {
        try {
            val response = uploadAPI.getPostTypes()
            // On success the decoded list is returned unchanged.
            response.handleResponse(
                onSuccess = { postTypes -> Result.success(postTypes) },
                onFailure = { error ->
                    Result.failure(
                        errorMapper.parseError(error.code(), error.errorBody()?.string() ?: "")
                    )
                }
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Creates a new post via the upload API.
     * Clears the memory cache if no attachments were included.
     *
     * @param contentItem Post data including text and attachments
     * @return Result containing CreatedPost with id on success, or error
     */
    override suspend fun createPost(contentItem: PostContentItem): Result<CreatedPost> =
        withContext(dispatcher) {
            try {
                val request = errorMapper.toContentItemRequest(contentItem)
                val response = uploadAPI.createPost(request)
                response.handleResponse(
                    onSuccess = { dto ->
                        if (contentItem.media.isNullOrEmpty()) {
                            // The cache is cleared only after a successful response for a post
                            // whose media is null or empty; a post with media leaves it intact.
                            memoryCache.clear()
                        }
                        Result.success(CreatedPost(dto.id))
                    },
                    onFailure = { error ->
                        Result.failure(
                            errorMapper.parseError(error.code(), error.errorBody()?.string() ?: "")
                        )
                    }
                )
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
}
