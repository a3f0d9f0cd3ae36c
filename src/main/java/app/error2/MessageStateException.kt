/*
 * Exception type that carries only a message string.
 */
package app.error2

class MessageStateException(message: String) : Exception(message)
