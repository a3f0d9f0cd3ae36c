package app.factory4

import timber.log.Timber as a_2
import okhttp3.Headers as u_2

class GatewayHeaderLogger {

    private val requestIdHeader = "x-proxy-request-id"
    private val executionIdHeader = "function-execution-id"

    private fun readExecutionId(headers: u_2?): String {
        return headers?.get(executionIdHeader) ?: ""
    }

    fun readRequestId(headers: u_2?): String {
        return headers?.get(requestIdHeader) ?: ""
    }

    fun logIds(headers: u_2?) {
        // Null headers log nothing; a header lookup that gives null is logged as an empty string.
        if (headers != null) {
            var requestId = readRequestId(headers)
            var executionId = readExecutionId(headers)

            a_2.i("Gateway Header requestId $requestId - executionId $executionId")
        }
    }

}
