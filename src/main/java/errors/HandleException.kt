package errors

import kotlinx.coroutines.CancellationException

/**
 * Runs [fallback] for a caught exception; a coroutine cancellation is rethrown so it still
 * cancels the caller.
 */
inline fun <T> handleException(exception: Exception, fallback: () -> T): T {
    if (exception is CancellationException) throw exception
    return fallback()
}
