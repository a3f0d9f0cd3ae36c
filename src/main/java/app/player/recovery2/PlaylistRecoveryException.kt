/*
 * Exception carrying a recovery message and the underlying failure as cause.
 */
package app.player.recovery2

class PlaylistRecoveryException(
    message: String,
    cause: Throwable
) : Exception(message, cause)
