/*
 * Declares an exception type that requires a non-null message string.
 */
package app.errors2

class InvalidDataException(
    message: String
) : Exception(message)
