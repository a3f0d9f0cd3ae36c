/*
 * Turns the race video source's stream into DataState emissions for a race type and direction, and
 * times the load with a performance trace. The source is queried with the type's value, whether
 * the direction is Upcoming, and 0L. Every result maps to ResourceSuccess, and any non-success
 * result becomes an empty list.
 */
package app.races

import app.common.DataState
import app.result.Result
import app.details.Race
import app.feed.contract.RaceVideoSource
import perf.PerfTracer
import racing.RaceType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class GetRacesUseCase(
    private val watchRepository: RaceVideoSource
) {
    operator fun invoke(
        raceType: RaceType,
        direction: RaceDirection
    ): Flow<DataState<List<Race>>> {
        // The trace starts when the flow is collected and stops at the first emitted result,
        // so it times loading races.
        val flowWrapper = watchRepository.observeRaces(
            raceType.value,
            (direction == RaceDirection.Upcoming),
            0L
        )
            .mapToRacesDataState()

        return flow {
            // The flow body runs once for each collector, so each collection starts its own trace.
            val trace = PerfTracer.startTrace("UC_GetRaces")
            try {
                // stop is called on every emission and again in finally, whether collection
                // completes, fails or is cancelled.
                emitAll(flowWrapper.onEach { trace.stop() })
            } finally {
                trace.stop()
            }
        }
    }

    private fun transformStateToRaces(flow: Flow<Result<List<Race>>>): Flow<DataState<List<Race>>> {
        return flow.map { result ->
            when (result) {
                is Result.Success -> {
                    DataState.ResourceSuccess(result.data)
                }
                else -> {
                    DataState.ResourceSuccess(emptyList())
                }
            }
        }
    }

    private fun Flow<Result<List<Race>>>.mapToRacesDataState(): Flow<DataState<List<Race>>> =
        transformStateToRaces(this)
}
