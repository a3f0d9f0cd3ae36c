/*
 * Exception wrapping a recovery message together with its causing error.
 */
package app.player.recovery2

class ReloadRecoveryException(
    message: String,
    cause: Throwable
) : Exception(message, cause)
