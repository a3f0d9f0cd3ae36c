/*
 * Exception type that carries only a message.
 */
package error

class TimeoutError(msg: String) : Exception(msg)
