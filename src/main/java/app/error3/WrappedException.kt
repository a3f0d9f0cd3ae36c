package app.error3

/**
 * Passes the cause on, so the underlying failure travels with the message.
 */
class WrappedException(message: String?, cause: Throwable?): Exception(message, cause)
