/*
 * Holds the outcome of an error; by default it is handled and not reported.
 */
package app.player.recovery

class ErrorDecision(
    val isHandled: Boolean = true,
    val shouldBeReported: Boolean = false,
)
