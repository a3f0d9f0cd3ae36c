/*
 * Stores the acknowledged flag through the acknowledgement source; it logs the call and times the
 * write under one trace name.
 */
package app.watch

import app.feed.contract.AcknowledgementSource
import performance.PerformanceMonitor

class SetWatchableRacesInfoAcknowledgedUseCaseImpl(
    private val watchableRacesRepository: AcknowledgementSource,
    private val performanceMonitor: PerformanceMonitor
) : SetWatchableRacesInfoAcknowledgedUseCase {

    override suspend fun execute(acknowledged: Boolean) {
        val trace = "UC_setRacePrivacy"
        timber.log.Timber.i("$trace executed")
        performanceMonitor.start(trace)
        try {
            watchableRacesRepository.setAcknowledged(acknowledged == true)
        } finally {
            // This runs in finally, so the trace stops even when setAcknowledged throws, and each
            // start has a matching stop.
            performanceMonitor.stop(trace)
        }
    }
}
