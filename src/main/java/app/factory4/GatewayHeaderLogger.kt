/*
 * Reads two correlation headers from OkHttp headers and logs both in one Timber info line; an
 * absent header reads as an empty string, and logIds logs nothing at all when the headers are
 * null.
 */
package app.factory4

import timber.log.Timber
import okhttp3.Headers

class GatewayHeaderLogger {

    private val requestIdHeader = "x-proxy-request-id"
    private val executionIdHeader = "function-execution-id"

    private fun readExecutionId(headers: Headers?): String {
        return headers?.get(executionIdHeader) ?: ""
    }

    fun readRequestId(headers: Headers?): String {
        return headers?.get(requestIdHeader) ?: ""
    }

    fun logIds(headers: Headers?) {
        if (headers != null) {
            var requestId = readRequestId(headers)
            var executionId = readExecutionId(headers)

            Timber.i("Gateway Header requestId $requestId - executionId $executionId")
        }
    }

}
