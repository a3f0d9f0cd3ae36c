/*
 * Overrides message as a nullable property and passes the same value to Exception.
 */
package app.post.error

class MessageHolderException(override val message: String?): Exception(message)
