/*
 * TO-8 coded exception; without an exception argument it wraps a new NullPointerException.
 */
package app.errors6

class ExceptionWrapper(message: String, exception: Exception = NullPointerException()) :
        CodedException("TO-8", message, exception)
