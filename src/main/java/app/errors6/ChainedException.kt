/*
 * Plain Exception whose nullable message and cause pass through unchanged.
 */
package app.errors6

class ChainedException(
    override val message: String?,
    override val cause: Throwable?
) : Exception(message, cause)
