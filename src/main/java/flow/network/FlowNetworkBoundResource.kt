package flow.network

import app.common.DataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

// `RequestData` is the type of the loaded data.
abstract class FlowNetworkBoundResource<RequestData> {

    /**
     * asFlow calls this without arguments, so data is always null there.
     */
    open fun shouldFetch(data: RequestData? = null): Boolean = true

    /**
     * On the fetch path this can run twice per collection: once for Loading and again for Error.
     */
    abstract fun loadFromDb(): RequestData
    abstract fun fetchFromNetwork(): Flow<RequestData>

    /**
     * Runs before the Error state is emitted.
     */
    open fun onFetchFailed(throwable: Throwable) {}

    fun asFlow(): Flow<DataState<RequestData>> =
        flow {
            // Evaluated again on every collection, since the flow is cold.
            if (shouldFetch()) {
                /*
                * fetchFromNetwork() provides the network result:
                *   - before it starts, the data from the db is emitted as loading
                *   - success: pass the fetched data
                *   - fail: pass stored data from db with the exception
                * */
                val resultFlow = fetchFromNetwork().map<RequestData, DataState<RequestData>> { result ->
                    DataState.ResourceSuccess(result)
                }.onStart {
                    emit(
                        DataState.Loading(
                            loadFromDb()
                        )
                    )
                }.catch { e ->
                    onFetchFailed(e)
                    // load db
                    emit(
                        DataState.Error(
                            loadFromDb(),
                            e
                        )
                    )
                }

                emitAll(resultFlow)
            } else {
                emit(
                    DataState.ResourceSuccess(
                        loadFromDb()
                    )
                )
            }
        }.flowOn(Dispatchers.IO)
}
