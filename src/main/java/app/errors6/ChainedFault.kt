/*
 * Plain Exception; message and cause may be null and are forwarded.
 */
package app.errors6

class ChainedFault(
    override val message: String?,
    override val cause: Throwable?
) : Exception(message, cause)
