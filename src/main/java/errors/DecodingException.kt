package errors

/**
 * Logged when a token cannot be decoded; carries no message or cause.
 */
class DecodingException : Exception()
