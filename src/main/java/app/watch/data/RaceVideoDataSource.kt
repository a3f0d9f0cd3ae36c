/*
 * Contract for race video data. Lookups by video id suspend and return Kotlin Result values.
 * observeRaceVideos streams race lists as a Flow wrapped in the app's own result type, and it
 * takes a race type, a flag for coming races and a result limit.
 */
package app.watch.data

import app.details.Race
import kotlinx.coroutines.flow.Flow
import app.result.Result as Resource
import app.link.DynamicLink.GoToRaceLink as ResultError

interface RaceVideoDataSource {

    suspend fun getVideoUrl(videoId: String): Result<String>

    suspend fun getVideoDetails(videoId: String): Result<ResultError>

    suspend fun getVideoMetadata(videoId: String): Result<Race>

    fun observeRaceVideos(
        raceType: String,
        comingRaces: Boolean,
        limitResults: Long
    ): Flow<Resource<List<Race>>>

}
