/*
 * Declares an exception for storage errors that carries only a message.
 */
package app.auth.error

class StorageException(msg: String) : Exception(msg)
