package app.common

import java.util.concurrent.CancellationException
import logging.Logger

/**
 * Runs block and only logs a cancellation or any other Exception, so neither propagates to the
 * caller.
 */
fun safeCallback(block: () -> Unit) {
    try {
        block()
    } catch (e: CancellationException) {
        Logger.logInfo("callbackFlow CancellationException: ${e.cause} : ${e.message}")
    } catch (e: Exception) {
        Logger.error("callbackFlow Exception: ${e.cause} : ${e.message}")
    }
}
