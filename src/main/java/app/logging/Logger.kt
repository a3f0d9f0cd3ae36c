/*
 * Process-wide logger that passes messages to DiscoLogger only while enabled, and enabled stays
 * false until setEnabled(true) is called. It also acts as the OkHttp HTTP logging sink, and sends
 * those lines to the verbose level through logInfo.
 */
package app.logging

import app.logging2.DiscoLogger

object Logger : okhttp3.logging.HttpLoggingInterceptor.Logger {

    private val logTag = javaClass.simpleName
    private var enabled = false

    override fun log(message: String) {
        logInfo(message)
    }

    fun logInfo(message: String) {
        if (enabled)
            DiscoLogger.logVerbose(message)
    }

    fun logDebug(message: String) {
        if (enabled)
            DiscoLogger.logDebug(logTag, message)
    }

    fun logException(exception: Throwable?) {
        if (enabled)
            DiscoLogger.logError(logTag, exception)
    }

    fun logWarning(message: String) {
        if (enabled)
            DiscoLogger.logInfo(logTag, message)
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

}
