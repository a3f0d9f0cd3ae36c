package app.widget

import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Utility class that debounces and resolves the last requested value by a resolving function.
 *
 * @param debounceTimeout Duration of debounce timeout.
 * @param onlyRequestInteractionIfDistinct If this is true, interaction requests that compare equal
 * to an existing resolved value, or to a requested value if there is no resolving value, are ignored.
 * NOTE: It is important to provide a resolved value if this is true, as if two different interaction requests
 * occur outside of `timeout`, both will be executed, not just the last.
 */
class RequestDebouncer<K, V, R>(
    private val debounceTimeout: Long = 500L,
    private val onlyRequestInteractionIfDistinct: Boolean = true
) {
    /**
     * Holds at most one entry per key. The entry is dropped once its delay elapses, before `block`
     * runs.
     */
    private val pendingRequests = hashMapOf<K, PendingRequest>()

    /**
     * Returns the value stored with the pending request for [key], or [currentValue] if there is none.
     */
    private fun resolveValue(key: K, currentValue: V): V {
        // The stored value is the one resolved before that request was made, not its requested
        // value.
        return pendingRequests[key]?.value ?: currentValue
    }

    /**
     * Returns `true` if we have at least one request pending to execute.
     */
    fun hasActiveRequests() = pendingRequests.any { it.value.job.isActive }

    /**
     * Cancels any pending request for [key] and schedules [block] with [value] after [debounceTimeout],
     * returning the flow it produces.
     */
    suspend fun requestInteraction(
        key: K,
        initialValue: V,
        value: V,
        block: (key: K, value: V) -> Flow<R>
    ): Flow<R> = coroutineScope {
        // Cancel the existing scheduled request, if there was one.
        pendingRequests[key]?.job?.cancel()

        // Fetch the current resolving value, returning early if it equals the requested value and
        // onlyRequestInteractionIfDistinct is set.
        val currentValue = resolveValue(key, initialValue)
        // The earlier job is already cancelled here, but its entry stays in the map, so its value
        // is still used for later comparisons.
        if (onlyRequestInteractionIfDistinct && currentValue == value) {
            return@coroutineScope emptyFlow()
        }

        // Schedule the request after debounceTimeout.
        val deferredJob = async {
            delay(debounceTimeout)
            // Removing the entry before `block` means that once the delay has passed, a new
            // request can no longer cancel this one.
            pendingRequests.remove(key)
            block.invoke(key, value)
        }

        // Track the pending request and wait for its result.
        pendingRequests[key] = PendingRequest(deferredJob, currentValue)
        // If a later request for the same key cancels this job, this caller's await ends with a
        // CancellationException.
        deferredJob.await()
    }

    private inner class PendingRequest(
        val job: Job,
        val value: V?
    )
}
