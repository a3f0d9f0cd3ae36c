/*
 * Retries a failing flow indefinitely, waiting before each new collection for a delay that grows
 * as a power of two plus random jitter, capped at a maximum.
 */
package app.retry

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.retryWhen
import kotlin.math.pow
import kotlin.random.Random

private fun jitteredBackoff(attempts: Long, maxBackoffMs: Double): Long =
    (2.0.pow(attempts.toDouble()) + Random.nextInt(1000)).coerceAtMost(maxBackoffMs).toLong()

/**
 * The default cap is 1,800,000 ms; attempt 10 waits 1024 ms plus 0 to 999 ms.
 */
fun <T> Flow<T>.retryExponential(maxBackoff: Double = 30_000.0 * 60L): Flow<T> =
    retryWhen { cause, attempt ->
        val retryDelay = jitteredBackoff(attempt, maxBackoff)
        timber.log.Timber.d("Error occured, retry delay $retryDelay")
        kotlinx.coroutines.delay(retryDelay)
        return@retryWhen true
    }
