/*
 * Exception whose cause is the given Throwable, keeping that error chained.
 */
package app.error5

class WrappedException(error: Throwable): Exception(error) {
}
