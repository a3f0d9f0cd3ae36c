/*
 * Wraps another exception, putting its string form into this exception's message.
 */
package app.cast3

class CastContextException(
    private val e: Exception
) : Exception("Failed to get cast context. Reason: $e")
