/*
 * Suspend lookups of a video's URL, go-to-race link and Race by id, plus a flow of race lists;
 * that flow wraps results in app.result.Result, not in Kotlin's Result.
 */
package app.feed.contract

import app.details.Race
import app.link.DynamicLink
import kotlinx.coroutines.flow.Flow

/**
 * Data source for race video URLs
 */
interface RaceVideoSource {
    suspend fun getVideoUrl(videoId: String): Result<String>
    suspend fun getVideoDetails(videoId: String): Result<DynamicLink.GoToRaceLink>
    suspend fun getVideoInfo(videoId: String): Result<Race>
    fun observeRaces(
        raceType: String,
        comingRaces: Boolean,
        limit: Long
    ): Flow<app.result.Result<List<Race>>>
}
