package network2

import yr0.d0_2
import yr0.u_2
import yr0.w_2

internal class GatewayHeaderLogger : w_2 {

    override fun a(chain: w_2.a_2): d0_2 {
        val request = chain.request()

        // Headers are read from the response, after the rest of the chain has run.
        val response: d0_2 = chain.b(request)

        logGatewayHeaders(response.G())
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
                ut0.a_2.a.k("Gateway Header requestId $requestId - executionId $executionId")
            }
        }
    }

    private fun readProxyRequestId(headers: u_2?): String = headers?.c("x-proxy-request-id") ?: ""

    private fun readFunctionExecutionId(headers: u_2?): String = headers?.c("function-execution-id") ?: ""

    companion object

}
