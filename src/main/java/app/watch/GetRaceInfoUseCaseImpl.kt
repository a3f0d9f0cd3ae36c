/*
 * Returns the video source's race info for the id unchanged, including any failed Result.
 */
package app.watch

import app.details.Race
import app.feed.contract.RaceVideoSource

class GetRaceInfoUseCaseImpl(
    private val watchRepository: RaceVideoSource
) : GetRaceInfoUseCase {
    override suspend fun execute(videoId: String): Result<Race> {
        return watchRepository.getVideoInfo(videoId)
    }
}
