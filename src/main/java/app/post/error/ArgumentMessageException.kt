/*
 * Exception that carries only a required, non-null message.
 */
package app.post.error

class ArgumentMessageException(message: String): Exception(message)
