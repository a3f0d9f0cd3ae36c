package network2

import okhttp3.Response as d0_2
import okhttp3.Headers as u_2
import okhttp3.Interceptor as w_2

internal class GatewayHeaderLogger : w_2 {

    override fun intercept(chain: w_2.Chain): d0_2 {
        val request = chain.request()

        // Headers are read from the response, after the rest of the chain has run.
        val response: d0_2 = chain.proceed(request)

        logGatewayHeaders(response.headers)
        // The response is returned unchanged. Logging never alters it.
        return response
    }

    private fun logGatewayHeaders(headers: u_2?) {
        headers?.let {
            val requestId = readProxyRequestId(it)
            val executionId = readFunctionExecutionId(it)
            // An absent header reads as an empty string. A line is logged only when at least one
            // id is present.
            if (requestId.isNotEmpty() || executionId.isNotEmpty()) {
                timber.log.Timber.i("Gateway Header requestId $requestId - executionId $executionId")
            }
        }
    }

    private fun readProxyRequestId(headers: u_2?): String = headers?.get("x-proxy-request-id") ?: ""

    private fun readFunctionExecutionId(headers: u_2?): String = headers?.get("function-execution-id") ?: ""

    companion object

}
