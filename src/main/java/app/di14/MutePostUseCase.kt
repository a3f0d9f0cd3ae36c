/*
 * Declares the contract for muting a single post by id.
 */
package app.di14

fun interface MutePostUseCase {
    suspend fun execute(postId: String)
}
