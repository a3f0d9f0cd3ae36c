/*
 * An OkHttp interceptor that adds an X-Proxy-Authorization header, built by giHeader from the
 * token in TokenStore. It adds the header only when the request does not already carry one and the
 * token is neither null nor empty. In every other case the request proceeds unchanged.
 */
package app.username

import app.auth.datasource.TokenStore
import app.auth6.giHeader
import okhttp3.Interceptor
import okhttp3.Response

internal class ProxyAuthInterceptor(private val sonicTokenDS: TokenStore) : Interceptor {

    private val proxyAuthHeader = "X-Proxy-Authorization"

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        // OkHttp's header name set is case-insensitive, so a header already set in any letter case
        // counts as present.
        val alreadyHasCustomProxyAuthentication = chain.request().headers.names().contains(proxyAuthHeader)

        if (!alreadyHasCustomProxyAuthentication) {
            if (!sonicTokenDS.getToken().isNullOrEmpty()) {
                requestBuilder.header(proxyAuthHeader, giHeader(sonicTokenDS.getToken()))
            }
        }

        return chain.proceed(requestBuilder.build())
    }
}
