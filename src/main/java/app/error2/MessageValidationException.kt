/*
 * Exception type that carries only a message string.
 */
package app.error2

class MessageValidationException(msg: String) : Exception(msg)
