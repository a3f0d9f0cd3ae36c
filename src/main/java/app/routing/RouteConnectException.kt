/*
 * Gathers repeated connect failures into one exception. After failures A, B and C, the cause is A,
 * A holds B and C as suppressed, and C is reported as the latest.
 */
package app.routing

import java.io.IOException

class RouteConnectException(
    firstConnectException: IOException
) : RuntimeException(firstConnectException) {

    private val firstConnectException = firstConnectException

    private var latestConnectException = firstConnectException

    fun addConnectException(e: IOException) {
        firstConnectException.addSuppressed(e)
        latestConnectException = e
    }

    fun getFirstConnectException(): IOException {
        return firstConnectException
    }

    fun getLatestConnectException(): IOException {
        return latestConnectException
    }
}
