/*
 * Exception holding an optional status code and error string next to its message.
 */
package app.feed3

data class RemovePostErrorException(val statusCode: Int? = null, override val message: String = "", val error: String? = null) : Exception(message)
