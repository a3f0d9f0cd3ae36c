/*
 * Contract that resolves a video id to its race in a Result.
 */
package app.watch

import app.details.Race

interface GetRaceInfoUseCase {
    suspend fun execute(videoId: String): Result<Race>
}
