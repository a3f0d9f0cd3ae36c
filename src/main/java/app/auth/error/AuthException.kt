/*
 * Declares an exception for authentication errors that carries only a message.
 */
package app.auth.error

class AuthException(msg: String) : Exception(msg)
