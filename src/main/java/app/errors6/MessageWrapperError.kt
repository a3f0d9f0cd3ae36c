/*
 * TO-21 coded exception wrapping a throwable under the given message.
 */
package app.errors6

class MessageWrapperError(message: String, wrappedException: Throwable) : CodedException("TO-21", message, wrappedException)
