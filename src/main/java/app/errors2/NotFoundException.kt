/*
 * Declares an exception type built from a required, non-null message.
 */
package app.errors2

class NotFoundException(
    message: String
) : Exception(message)
