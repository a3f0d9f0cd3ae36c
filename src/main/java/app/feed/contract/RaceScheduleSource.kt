package app.feed.contract

import kotlinx.coroutines.flow.Flow
import java.time.LocalDateTime

/**
 * Data source for race availability at a specific time
 */
interface RaceScheduleSource {
    /**
     * Returns a stream, so availability can change after the first emission.
     */
    fun observeRaceAvailability(dateTime: LocalDateTime): Flow<Boolean>
}
