/*
 * Removes a post by id, reporting the outcome as a Result.
 */
package feed.datasource

interface PostRemover {
    @Throws
    suspend fun removePost(idPost: String): Result<Unit>
}
