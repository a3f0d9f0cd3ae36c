/*
 * Contract for following a hashtag, reporting the outcome as a Result.
 */
package app.follow

interface FollowHashtagUseCase {
    suspend fun execute(
        hashtagName: String,
        hashtagDisplayName: String,
    ): Result<Unit>
}
