/*
 * Writes verbose messages through Timber under one fixed tag, from a single instance created with
 * the companion object.
 */
package logging

import timber.log.Timber

/**
 * App-wide verbose logging, reached through [instance].
 */
class AppLogger private constructor() {

    fun logVerbose(message: String?) {
        Timber.tag(TAG).v(message)
    }

    companion object {
        private const val TAG = "DiscoPlayer-"

        val instance: AppLogger = AppLogger()
    }
}
