/*
 * Declares an exception type that takes a single non-null message.
 */
package app.errors2

class ParseException(
    message: String
) : Exception(message)
