/*
 * Exception that requires a non-null message and has no cause.
 */
package app.errors4

class ValidationException(message: String) : Exception(message)
