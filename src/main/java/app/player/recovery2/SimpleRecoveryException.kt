/*
 * Exception bundling a recovery message with the error that caused it.
 */
package app.player.recovery2

class SimpleRecoveryException(
    message: String,
    cause: Throwable
) : Exception(message, cause)
