/*
 * Contract for recovery strategies: decide on each playback error, then release resources.
 */
package app.player.recovery

interface ErrorRecovery {
    fun handleError(cause: Throwable): ErrorDecision
    fun release()
}
