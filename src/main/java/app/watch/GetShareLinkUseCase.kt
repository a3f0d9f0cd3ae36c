/*
 * Contract that resolves a video id to a share link string in a Result.
 */
package app.watch

interface GetShareLinkUseCase {
    suspend fun execute(videoId: String): Result<String>
}
