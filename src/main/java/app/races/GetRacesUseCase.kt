package app.races

import app.common.DataState
import app.result.Result
import app.details.Race
import app.feed.contract.RaceVideoSource
import perf.PerfTracer
import racing.RaceType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetRacesUseCase(
    private val watchRepository: RaceVideoSource
) {
    operator fun invoke(
        raceType: RaceType,
        direction: RaceDirection
    ): Flow<DataState<List<Race>>> {
        // The trace stops before anything collects the flow, so it times only building the flow,
        // not loading races.
        val trace = PerfTracer.startTrace("UC_GetRaces")
        val flowWrapper = watchRepository.observeRaces(
            raceType.value,
            (direction == RaceDirection.Upcoming),
            0L
        )
            .mapToRacesDataState()

        trace.stop()
        return flowWrapper
    }

    private fun transformStateToRaces(flow: Flow<Result<List<Race>>>): Flow<DataState<List<Race>>> {
        return flow.map { result ->
            when (result) {
                is Result.Success -> {
                    DataState.ResourceSuccess(result.data)
                }
                else -> {
                    // Any non-success result is emitted as an empty success list, so collectors
                    // never see an error state.
                    DataState.ResourceSuccess(emptyList())
                }
            }
        }
    }

    private fun Flow<Result<List<Race>>>.mapToRacesDataState(): Flow<DataState<List<Race>>> =
        transformStateToRaces(this)
}
