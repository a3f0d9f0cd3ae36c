/*
 * OkHttp interceptor that passes the request through unchanged, then reads two gateway tracing
 * headers from the response and logs them at info level through Timber.
 */
package network2

import okhttp3.Response
import okhttp3.Headers
import okhttp3.Interceptor

internal class GatewayHeaderLogger : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val response: Response = chain.proceed(request)

        logGatewayHeaders(response.headers)
        return response
    }

    private fun logGatewayHeaders(headers: Headers?) {
        headers?.let {
            val requestId = readProxyRequestId(it)
            val executionId = readFunctionExecutionId(it)
            // Logs when at least one id is present; a missing header reads as an empty string, so
            // a response with only one id still logs, with the other blank.
            if (requestId.isNotEmpty() || executionId.isNotEmpty()) {
                timber.log.Timber.i("Gateway Header requestId $requestId - executionId $executionId")
            }
        }
    }

    private fun readProxyRequestId(headers: Headers?): String = headers?.get("x-proxy-request-id") ?: ""

    private fun readFunctionExecutionId(headers: Headers?): String = headers?.get("function-execution-id") ?: ""

    companion object

}
