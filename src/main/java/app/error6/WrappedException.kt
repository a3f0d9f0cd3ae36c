/*
 * Wraps an exception as its cause; the message becomes the cause's toString().
 */
package app.error6

class WrappedException(e: Exception) : Exception(e)
