package app.elvedor

import app.config.flags.RemoteFlags
import app.race.repository.ElveDorSource
import app.race2.RaceKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import perf.PerfTracer

/**
 * Initializes a new instance of the ObserveElveDorUseCaseImpl class.
 * @property elveDorRepo The data source for live race observation.
 */
class ObserveElveDorUseCaseImpl(
    private val elveDorRepo: ElveDorSource,
    private val feedExperiment: RemoteFlags,
) : ElveDorUseCase {

    /**
     * Executes the use case to observe the live race.
     *
     * @return A flow of Result<RaceKey> representing the live race events.
     */
    override fun execute(): Flow<Result<RaceKey>> {
        // The trace times only building the wrapper; collection happens later, after stop has run.
        val trace = PerfTracer.start("UC_ElveDor")
        val elveDorFlow = ElveDorFlow(
            source = elveDorRepo.observeElveDorStatus(),
            outer = this@ObserveElveDorUseCaseImpl,
        )
        trace.stop()
        return elveDorFlow
    }

    /**
     * Each collect subscribes to the source again, with a new FilteredCollector.
     */
    class ElveDorFlow(
        private val source: Flow<Result<RaceKey>>,
        private val outer: ObserveElveDorUseCaseImpl,
    ) : Flow<Result<RaceKey>> {
        override suspend fun collect(collector: FlowCollector<Result<RaceKey>>) {
            return source.collect(
                FilteredCollector(
                    collector,
                    outer
                )
            )
        }

        // Passes values on only while the live button flag is enabled.
        class FilteredCollector(
            private val collector: FlowCollector<Result<RaceKey>>,
            private val outer: ObserveElveDorUseCaseImpl,
        ) : FlowCollector<Result<RaceKey>> {
            override suspend fun emit(value: Result<RaceKey>) {
                // The flag is read for every value, so toggling it takes effect mid-collection.
                // Values dropped while it is off are not replayed.
                if (outer.feedExperiment.isAppWideLiveButtonEnabled()) {
                    collector.emit(value)
                }
            }
        }
    }
}
