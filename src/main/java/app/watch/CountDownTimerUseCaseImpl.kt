/*
 * Delegates the countdown to the race schedule source: the Boolean flow returned is that source's
 * race availability for the given start time.
 */
package app.watch

import app.feed.contract.RaceScheduleSource
import kotlinx.coroutines.flow.Flow
import java.time.LocalDateTime

class CountDownTimerUseCaseImpl(
    private val countDownTimer: RaceScheduleSource
) : CountDownTimerUseCase {
    override fun observeCountDown(scheduledStartDate: LocalDateTime): Flow<Boolean> {
        return countDownTimer.observeRaceAvailability(scheduledStartDate)
    }
}
