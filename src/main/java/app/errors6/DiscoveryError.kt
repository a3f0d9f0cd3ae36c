/*
 * TO-8 coded exception; logs message, then errorId, printed as null when absent.
 */
package app.errors6

import logging.Logger

class DiscoveryError(message: String, errorId: String?, wrappedException: Exception) : CodedException("TO-8", message, wrappedException) {

    init {
        Logger.tree.info("discovery errorId: $errorId")
    }

    companion object {

    }
}
