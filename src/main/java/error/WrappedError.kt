/*
 * Exception that keeps another exception as its cause.
 */
package error

class WrappedError(
    msg: String,
    parent: Exception
) : Exception(msg, parent)
