/*
 * Contract that resolves a video id to a dynamic link in a Result.
 */
package app.watch

import app.link.DynamicLink

interface GetDynamicLinkUseCase {
    suspend fun execute(videoId: String): Result<DynamicLink>
}
