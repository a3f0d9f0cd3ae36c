/*
 * Base exception carrying an errorCode. Each construction logs the reason at info and passes the
 * wrapped throwable, even null, to error logging.
 */
package app.errors6

import logging.Logger

abstract class HumanCodedException(
    val errorCode: String,
    reason: String,
    wrappedException: Throwable?
) : Exception(reason, wrappedException) {
    init {
        Logger.tree.let { t ->
            t.info(reason)
            t.error(wrappedException)
        }
    }
}
