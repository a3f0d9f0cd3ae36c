package repository

/** Edits of an existing post, sent as a map of the changed fields. */
interface PostRepository {
    suspend fun updatePost(postId: String, changes: Map<String, Any>): Result<Unit>
}
