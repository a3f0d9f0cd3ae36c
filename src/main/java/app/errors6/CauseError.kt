/*
 * Coded exception TO-11; the cause text becomes the logged message.
 */
package app.errors6

class CauseError(cause: String, wrappedException: Throwable) : CodedException("TO-11", cause, wrappedException)
