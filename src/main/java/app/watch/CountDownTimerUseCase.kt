/*
 * Contract that turns a scheduled start time into a Boolean stream.
 */
package app.watch

import kotlinx.coroutines.flow.Flow
import java.time.LocalDateTime

interface CountDownTimerUseCase {
    fun observeCountDown(scheduledStartDate: LocalDateTime): Flow<Boolean>
}
