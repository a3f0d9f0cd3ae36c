/*
 * TO-9 coded exception using code as message; logs the message first, then the errorId.
 */
package app.errors6

import logging.Logger

class CodeDiscoveryError(private val code: String, errorId: String, wrappedException: Exception) : CodedException("TO-9", code, wrappedException) {

    init {
        Logger.tree.info("discovery errorId: $errorId")
    }

    companion object {

    }
}
