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

    private fun buildHeaders(): Headers =
        Headers.Builder().apply {
            // mutableMapOf keeps insertion order, so headers are added in the order they were set.
            headers.forEach { (key, value) ->
                add(key, value)
            }
        }.build()

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request()
                .newBuilder()
                .cacheControl(CacheControl.FORCE_NETWORK)
                .headers(buildHeaders())
                .removeHeader("Authorization")
                .build()
        )
}
