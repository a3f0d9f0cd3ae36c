/*
 * Declares an exception that pairs a new message with an underlying exception as its cause.
 */
package app.auth.error

class WrappedException(
    msg: String,
    parent: Exception,
) : Exception(msg, parent)
