/*
 * TO-19 coded exception holding only a message, with no cause.
 */
package app.errors6

class MessageError(override val message: String) : CodedException("TO-19", message, null)
