/*
 * Exception type that carries only a message.
 */
package error

class AuthError(msg: String) : Exception(msg)
