/*
 * Wraps any Throwable as the cause of a new Exception.
 */
package error.wrap

class WrappedException(t: Throwable): Exception(t) {

}
