package errors

/**
 * Carries only a message, passed straight to Exception.
 */
class MessageException(message: String): Exception(message)
