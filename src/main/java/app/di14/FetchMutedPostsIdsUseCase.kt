/*
 * Declares the contract for looking up muted post ids for a user.
 */
package app.di14

fun interface FetchMutedPostsIdsUseCase {
    suspend fun execute(firebaseId: String) : List<String>
}
