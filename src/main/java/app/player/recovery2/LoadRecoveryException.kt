/*
 * Exception pairing a recovery message with the error that caused it.
 */
package app.player.recovery2

class LoadRecoveryException(
    message: String,
    cause: Throwable
) : Exception(message, cause)
