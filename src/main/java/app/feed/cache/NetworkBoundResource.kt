package app.feed.cache

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.common.DataState
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * emitSource drops any previously emitted source, so observers only follow the most recent one.
 */
abstract class NetworkBoundResource<RequestType> {
    val result = liveData<DataState<RequestType>> {

        if (!shouldFetch()) {
            // When shouldFetch() == false, we simply request the data from the network
            // and observe all the changes on it
            emitSource(fetchFromNetwork().map { DataState.ResourceSuccess(it) })
        } else {
            // Flag needed to skip the network result in case the database data arrives first
            var fetchDone = false
            var fetchJob: Job? = null

            try {

                // If the result is stale we also fetch from the network,
                // observing the changes from the database as well.
                coroutineScope {
                    // Start a job that fetches from the network
                    if (isResultStale()) {
                        fetchJob = launch {
                            val networkSource = fetchFromNetwork()

                            if (!fetchDone) {
                                emitSource(networkSource.map { DataState.Cache(it) })
                            }
                        }
                    }

                    // Observe the changes in the database for all cases
                    val dbSource = loadFromDb()

                    // The database source is ready, so cancel any unfinished network fetch;
                    // fetchDone stops its late emission.
                    fetchJob?.cancel()
                    fetchDone = true

                    emitSource(dbSource)
                }

            } catch (exception: Exception) {
                // Any failure in the stale check or the loads triggers a fresh network request,
                // and each value is wrapped as Error with that exception.
                emitSource(fetchFromNetwork().map { DataState.Error(it, exception) })
            }
        }
    }

    protected abstract suspend fun loadFromDb(): LiveData<DataState<RequestType>>

    protected abstract suspend fun fetchFromNetwork(): LiveData<RequestType>

    protected abstract fun shouldFetch(): Boolean

    protected abstract fun isResultStale(): Boolean
}
