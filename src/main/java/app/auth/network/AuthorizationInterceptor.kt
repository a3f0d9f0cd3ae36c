/*
 * Adds a bearer Authorization header, built from TokenSource, to each request that lacks one.
 * Requests that already carry their own header pass through unchanged.
 */
package app.auth.network

import app.auth.datasource.TokenSource
import app.auth6.bearerHeader
import okhttp3.Interceptor
import okhttp3.Response

class AuthorizationInterceptor(
    private val retriever: TokenSource
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        // OkHttp compares header names case-insensitively here, so an AUTHORIZATION header set by
        // AuthApi also counts as present.
        if (!chain.request().headers.names().contains("Authorization")) {
            request.header(
                name = "Authorization",
                value = bearerHeader(retriever.getToken())
            )
        }
        return chain.proceed(request.build())
    }
}
