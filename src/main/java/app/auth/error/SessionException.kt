/*
 * Declares an exception for session errors that carries only a message.
 */
package app.auth.error

class SessionException(msg: String) : Exception(msg)
