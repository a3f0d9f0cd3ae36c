/*
 * Exception with nullable message and cause, forwarded to Exception unchanged.
 */
package app.errors6

class ChainedFailure(
    override val message: String?,
    override val cause: Throwable?
) : Exception(message, cause)
