/*
 * Reports whether the watchable races info has been acknowledged, by reading the acknowledgement
 * source; it logs the call and times the read under one trace name.
 */
package app.watch

import app.feed.contract.AcknowledgementSource
import performance.PerformanceMonitor

class GetShouldShowWatchableRacesInfoUseCaseImpl(
    private val watchableRacesRepository: AcknowledgementSource,
    private val performanceMonitor: PerformanceMonitor
) : ShouldShowWatchableRacesInfoUseCase {

    override suspend fun execute(): Boolean {
        val trace = "UC_getShouldShowRacePrivacy"
        timber.log.Timber.i("$trace executed")
        performanceMonitor.start(trace)
        return try {
            watchableRacesRepository.isAcknowledged()
        } finally {
            // This runs in finally, so the trace stops even when isAcknowledged throws, and every
            // start has a matching stop.
            performanceMonitor.stop(trace)
        }
    }
}
