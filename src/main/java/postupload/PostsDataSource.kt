/*
 * Declares a post update that emits its outcome as a Result flow.
 */
package postupload

import kotlinx.coroutines.flow.Flow

interface PostsDataSource {
    fun updatePost(postId: String, changes: Map<String, Any>): Flow<Result<Unit>>
}
