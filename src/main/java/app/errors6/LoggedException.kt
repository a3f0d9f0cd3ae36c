/*
 * Exception without an error code that logs its message when built.
 */
package app.errors6

import logging.Logger

class LoggedException(message: String, wrappedException: Throwable) : Exception(message, wrappedException) {
    init {
        Logger.tree.info(message)
    }
}
