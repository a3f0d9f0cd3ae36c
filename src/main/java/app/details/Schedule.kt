/*
 * Holds an optional start and finish time for a race or broadcast.
 */
package app.details

import java.time.ZonedDateTime

data class Schedule(
    val start: ZonedDateTime? = null,
    val finish: ZonedDateTime? = null,
)
