/*
 * Base for coded exceptions; each subclass construction logs its message at info.
 */
package app.errors6

import logging.Logger

abstract class CodedException(val errorCode: String, message: String, wrappedException: Throwable? = null) :
        Exception(message, wrappedException) {

    init {
        Logger.tree.info(message)
    }
}
