/*
 * Decides how DRM license loads are retried. Only MediaSourceException and HttpStatusException
 * with a code of 500 or above get a delay, and that delay doubles with each error up to a cap. The
 * minimum retry count is fixed. No state is kept, because the error count in each LoadErrorInfo
 * drives the delay.
 */
package app.media2

import app.logging2.DiscoLogger as AppLogger
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

class DrmLoadErrorPolicy : LoadErrorHandlingPolicy {
  override fun getMinimumLoadableRetryCount(dataType: Int): Int = MAX_RETRY_COUNT

  override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
    AppLogger.logVerbose("Getting DRM license load retry delay...")
    return if (loadErrorInfo.exception.isRetryableError()) {
      computeBackoffDelay(loadErrorInfo.errorCount)
    } else C.TIME_UNSET
  }

  override fun onLoadTaskConcluded(loadTaskId: Long) {
    AppLogger.logVerbose("DRM license loading task $loadTaskId is complete.")
  }

  override fun getFallbackSelectionFor(
    fallbackOptions: LoadErrorHandlingPolicy.FallbackOptions,
    loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo
  ): LoadErrorHandlingPolicy.FallbackSelection? {
    return null
  }

  /**
   * The delay is 2^errorCount seconds capped at MAX_BACKOFF_MILLIS: counts 1, 2 and 3 give 2000,
   * 4000 and 8000 ms, and count 4 would give 16000 but returns 8000.
   */
  private fun computeBackoffDelay(errorCount: Int): Long {
    val delayInSeconds = 2f.pow(errorCount).toLong() // 2^errorCount
    val delayInMillis = TimeUnit.MILLISECONDS.convert(delayInSeconds, TimeUnit.SECONDS)
    return min(delayInMillis, MAX_BACKOFF_MILLIS)
  }

  private fun Throwable?.isRetryableError(): Boolean {
    return when (this) {
      null -> false
      is HttpStatusException -> code.isServerErrorCode()
      is MediaSourceException -> true
      else -> false
    }
  }

  private fun Int.isServerErrorCode() = this >= 500

  companion object {
    // ms
    const val MAX_BACKOFF_MILLIS = 8000L

    const val MAX_RETRY_COUNT = 3
  }
}
