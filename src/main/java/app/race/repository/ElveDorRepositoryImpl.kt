/*
 * Turns the datasource's first-collection race id into a flow of RaceKey results, with the
 * upstream running on the given dispatcher.
 */
package app.race.repository

import app.race.live.ElveDorDataSource
import app.race2.RaceKey
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Repository implementation for live race operations
 * Thin mapping layer between data source and domain models
 */
class ElveDorRepositoryImpl(
    private var elveDorDS: ElveDorDataSource,
    private val dispatcher: CoroutineDispatcher
) : ElveDorSource {

    /**
     * Convenience constructor that defaults the dispatcher to Dispatchers.IO.
     */
    constructor(elveDorDataSource: ElveDorDataSource) : this(elveDorDataSource, Dispatchers.IO)

    override fun observeElveDorStatus(): Flow<Result<RaceKey>> {
        // flowOn applies only to the datasource flow; the mapping below runs in the collector's
        // context.
        return elveDorDS.observeFirstElveDorCollection()
            .flowOn(dispatcher)
            .map { result ->
                result.map { raceId ->
                    if (raceId.isNotEmpty()) {
                        // A non-empty id such as "r1" becomes RaceKey.Value("r1") and an empty id
                        // becomes RaceKey.Empty. Failures pass through unchanged, because
                        // Result.map only transforms successes.
                        RaceKey.Value(raceId)
                    } else {
                        RaceKey.Empty
                    }
                }
            }
    }
}
