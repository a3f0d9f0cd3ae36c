package errors

/**
 * Signals a parse failure with the given message text.
 */
class ParseException(message: String): Exception(message)
