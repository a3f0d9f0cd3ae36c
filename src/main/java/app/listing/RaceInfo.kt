/*
 * Describes one race by id, type, title, start and finish cities, an optional start time and
 * activity-tab filters.
 */
package app.listing

import app.details.ActivityTab
import java.time.ZonedDateTime

data class RaceInfo(
    val id: String,
    val raceType: String,
    val title: String,
    val cityStart: String,
    val cityFinish: String,
    val raceStart: ZonedDateTime?,
    val filters: List<ActivityTab>
)
