/*
 * An OkHttp interceptor that sets each outgoing request's User-Agent header to the given value,
 * replacing any existing one, before proceeding.
 */
package net.brarizo

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(private val userAgent: String) : Interceptor {

    private val headerName = "User-Agent"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
            .newBuilder()
            .header(headerName, userAgent)
            .build()

        return chain.proceed(request)
    }
}
