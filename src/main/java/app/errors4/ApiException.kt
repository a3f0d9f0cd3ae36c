/*
 * An Exception carrying an optional message and cause, both passed straight to Exception.
 */
package app.errors4

class ApiException(message: String?, cause: Throwable?) : Exception(message, cause)
