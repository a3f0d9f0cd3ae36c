/*
 * Updates a post by taking the first result of the data source's update flow on the given
 * dispatcher, logging errors and returning any thrown exception as a failed Result.
 */
package app.daldevo

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import logging.Logger
import postupload.PostsDataSource
import repository.PostRepository

class PostUpdateRepository internal constructor(
    private val uploadDataSource: PostsDataSource,
    private val dispatcher: CoroutineDispatcher
) : PostRepository {

    constructor(uploadDS: PostsDataSource) : this(uploadDS, Dispatchers.IO)

    override suspend fun updatePost(
        postId: String,
        changes: Map<String, Any>
    ) = try {
        // Upstream errors are logged and end the flow with no value, so first() throws and the
        // outer handler returns that exception as a failure.
        uploadDataSource.updatePost(postId, changes).catch {
            Logger.error(it)
        }.flowOn(dispatcher).first()
    } catch (e: Exception) {
        Logger.errorWithMessage(e, "Old update post not working")
        Result.failure(e)
    }
}
