/*
 * Declares the contract for checking whether one post is muted.
 */
package app.di14

fun interface IsPostMutedUseCase {
    suspend fun execute(postId: String): Boolean
}
