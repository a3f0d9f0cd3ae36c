package app.error3

/**
 * Requires a cause, so the underlying failure always travels with the message.
 */
class WrappedException(message: String, cause: Throwable): Exception(message, cause)
