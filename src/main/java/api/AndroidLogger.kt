/*
 * Forwards Logger calls to Android's Log.d and Log.e unchanged.
 */
package api

import android.util.Log

object AndroidLogger : Logger {
    override fun logDebug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    override fun logError(tag: String, msg: String, throwable: Throwable) {
        Log.e(tag, msg, throwable)
    }
}
