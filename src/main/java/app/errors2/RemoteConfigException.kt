/*
 * Declares an exception type whose only input is a non-null message.
 */
package app.errors2

class RemoteConfigException(
    message: String
) : Exception(message)
