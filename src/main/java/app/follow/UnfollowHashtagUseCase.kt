/*
 * Contract for unfollowing a hashtag by name, reporting the outcome as a Result.
 */
package app.follow

interface UnfollowHashtagUseCase {
    suspend fun execute(hashtagName: String): Result<Unit>
}
