/*
 * Declares an exception for network errors that carries only a message.
 */
package app.auth.error

class NetworkException(msg: String) : Exception(msg)
