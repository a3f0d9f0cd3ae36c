/*
 * Suspending post operations: create a post, update one by id, and fetch the available post types,
 * each giving its outcome as a Result.
 */
package app.uploadstorage

import postmodel.PostContentItem
import model.CreatedPost as PostResponse
import com.cytario.tourmalet.uploaddata.v3.model.types.PostTypeDTO

interface PostRepository {
    suspend fun updatePost(
        idPost: String,
        post: PostContentItem
    ): Result<Unit>

    suspend fun getPostTypes(): Result<List<PostTypeDTO>>

    suspend fun createPost(post: PostContentItem): Result<PostResponse>


}
