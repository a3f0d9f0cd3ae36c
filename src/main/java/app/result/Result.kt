package app.result

/**
 * One emission of a watch data stream: the loaded value, or the error that stopped the load.
 */
sealed class Result<out T> {

    /**
     * isCachedResponse tells a snapshot served from the local cache from the server's;
     * errorCount is how many items failed to map and were left out of result.
     */
    data class Success<out T>(
        val result: T,
        val isCachedResponse: Boolean = false,
        val errorCount: Int = 0
    ) : Result<T>() {
        val data: T get() = result
    }

    data class Error(val throwable: Throwable) : Result<Nothing>()
}
