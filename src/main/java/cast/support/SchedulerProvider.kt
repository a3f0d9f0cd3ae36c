/*
 * Gives callers the main-thread scheduler without tying them to a concrete implementation.
 */
package cast.support

import io.reactivex.Scheduler

interface SchedulerProvider {
    fun mainThread(): Scheduler
}
