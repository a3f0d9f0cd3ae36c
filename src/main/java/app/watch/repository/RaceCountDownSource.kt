package app.watch.repository

import app.feed.contract.RaceScheduleSource
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Counts down to a race's scheduled start: false while the start lies ahead (checked again at least
 * once a second), then true once, and the flow completes.
 */
class RaceCountDownSource : RaceScheduleSource {
    override fun observeRaceAvailability(dateTime: LocalDateTime): Flow<Boolean> = flow {
        while (LocalDateTime.now().isBefore(dateTime)) {
            emit(false)
            delay(Duration.between(LocalDateTime.now(), dateTime).toMillis().coerceIn(1L, TICK_MS))
        }
        emit(true)
    }

    private companion object {
        const val TICK_MS = 1_000L
    }
}
