/*
 * Static helpers that write errors and warnings to Android's log under the fixed tag
 * PreviewLogger.
 */
package app.preview

import android.util.Log

class PreviewLogger {
    companion object {
        fun logError(message: String, throwable: Throwable?) {
            Log.e("PreviewLogger", message, throwable)
        }
        fun logWarning(message: String, throwable: Throwable? = null) {
            Log.w("PreviewLogger", message, throwable)
        }
    }
}
