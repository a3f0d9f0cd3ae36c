/*
 * Declares a post operation by id that reports its outcome as a Result.
 */
package app.di14

fun interface RemovePostUseCase {
    suspend fun execute(postId: String): Result<Unit>
}
