package applog

import timber.log.Timber

/**
 * App-wide debug logging.
 */
object AppLog {

    fun logDebug(message: String?) {
        Timber.d(message)
    }
}
