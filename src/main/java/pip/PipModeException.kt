package pip

/**
 * Raised when the system refuses picture-in-picture mode; carries the refusal's message.
 */
class PipModeException(message: String?) : Exception(message)
