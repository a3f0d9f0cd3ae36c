/*
 * Pairs a loaded value with the state of its load: every subclass passes its result or cache up as
 * data, so callers can read the value without matching the state. withData puts new data into the
 * same kind of state. map transforms the held value and keeps the state, and for failures it also
 * keeps the throwable and message.
 */
package app.common

sealed class DataState<out RequestType>(val data: RequestType?) {

    data class Success<out RequestType>(val result: RequestType) :
        DataState<RequestType>(result) {
        /**
         * A null argument is ignored and this instance is returned, so the current result is kept;
         * e.g. Success(5).withData(null) stays Success(5).
         */
        override fun withData(data: @UnsafeVariance RequestType): DataState<RequestType> =
            data?.let { copy(result = it) } ?: this

        override fun <R> map(block: (RequestType) -> R): DataState<R> = Success(block(result))
    }

    data class EndOfFeed<out RequestType>(val result: RequestType) :
        DataState<RequestType>(result) {
        /**
         * Same null rule as Success: passing null returns this EndOfFeed unchanged.
         */
        override fun withData(data: @UnsafeVariance RequestType): DataState<RequestType> =
            data?.let { copy(result = it) } ?: this

        override fun <R> map(block: (RequestType) -> R): DataState<R> = EndOfFeed(block(result))
    }

    data class Loading<out RequestType>(val cache: RequestType? = null) :
        DataState<RequestType>(cache) {
        /**
         * Unlike Success, null is stored, so withData(null) clears the cache.
         */
        override fun withData(data: @UnsafeVariance RequestType): DataState<RequestType> =
            copy(cache = data)

        // The cache is handed to the block unchecked, even when it is null.
        override fun <R> map(block: (RequestType) -> R): DataState<R> =
            Loading(block(cache as RequestType))
    }

    data class Failed<out RequestType>(
        val cache: RequestType? = null,
        val throwable: Throwable = IllegalStateException(),
        val message: String = ""
    ) : DataState<RequestType>(cache) {
        override fun withData(data: @UnsafeVariance RequestType): DataState<RequestType> =
            copy(cache = data)

        /**
         * Only the cache goes through block; throwable and message are carried over as they are.
         */
        override fun <R> map(block: (RequestType) -> R): DataState<R> =
            Failed(block(cache as RequestType), throwable, message)
    }

    /**
     * Success as the resource loaders and the comment/notification screens name it; result holds
     * the loaded value.
     */
    data class ResourceSuccess<out RequestType>(val result: RequestType) :
        DataState<RequestType>(result) {
        /**
         * Null is ignored here as in Success, so the loaded result is kept.
         */
        override fun withData(data: @UnsafeVariance RequestType): DataState<RequestType> =
            data?.let { copy(result = it) } ?: this

        override fun <R> map(block: (RequestType) -> R): DataState<R> = ResourceSuccess(block(result))
    }

    /**
     * A failed load as the resource loaders name it: cache keeps the data shown meanwhile.
     */
    data class Error<out RequestType>(
        val cache: RequestType? = null,
        val throwable: Throwable = IllegalStateException(),
        val message: String = ""
    ) : DataState<RequestType>(cache) {
        /**
         * Null is stored, as in Failed, and the throwable and message are kept by copy.
         */
        override fun withData(data: @UnsafeVariance RequestType): DataState<RequestType> =
            copy(cache = data)

        override fun <R> map(block: (RequestType) -> R): DataState<R> =
            Error(block(cache as RequestType), throwable, message)
    }

    /**
     * Data served before the stored copy arrives.
     */
    data class Cache<out RequestType>(val cache: RequestType? = null) :
        DataState<RequestType>(cache) {
        /**
         * Null replaces the cache, as in Loading.
         */
        override fun withData(data: @UnsafeVariance RequestType): DataState<RequestType> =
            copy(cache = data)

        override fun <R> map(block: (RequestType) -> R): DataState<R> =
            Cache(block(cache as RequestType))
    }

    /**
     * Returns the same subclass holding data; the result-holding states ignore null, while the
     * cache-holding states store it.
     */
    abstract fun withData(data: @UnsafeVariance RequestType): DataState<RequestType>

    /**
     * Applies block to the held value and wraps the output in the same subclass.
     */
    abstract fun <R> map(block: (RequestType) -> R): DataState<R>
}
