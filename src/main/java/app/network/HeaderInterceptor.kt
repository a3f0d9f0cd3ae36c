package app.network

import okhttp3.Response
import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.Interceptor

internal class HeaderInterceptor : Interceptor {

    /**
     * Read on every request, so changes made through ApiClient.setHeaders apply to later requests.
     */
    val headers: MutableMap<String, String> = mutableMapOf()

    private fun buildHeaders(requestHeaders: Headers): Headers =
        requestHeaders.newBuilder().apply {
            // The request's own headers stay; a stored header replaces one of the same name.
            // mutableMapOf keeps insertion order, so headers are added in the order they were set.
            headers.forEach { (key, value) ->
                set(key, value)
            }
        }.build()

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request()
                .newBuilder()
                .headers(buildHeaders(chain.request().headers))
                .cacheControl(CacheControl.FORCE_NETWORK)
                .removeHeader("Authorization")
                .build()
        )
}
