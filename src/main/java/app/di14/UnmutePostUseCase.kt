/*
 * Declares the contract for unmuting a single post by id.
 */
package app.di14

fun interface UnmutePostUseCase {
    suspend fun execute(postId: String)
}
