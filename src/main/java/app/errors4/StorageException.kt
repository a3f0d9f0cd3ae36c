/*
 * An Exception carrying an optional message and cause, passed unchanged to Exception.
 */
package app.errors4

class StorageException(message: String?, cause: Throwable?) : Exception(message, cause)
