package app.network

import okhttp3.Response as d0_2
import okhttp3.CacheControl as d_2
import okhttp3.Headers as u_2
import okhttp3.Interceptor as w_2

internal class HeaderInterceptor : w_2 {

    /**
     * Read on every request, so changes made through ApiClient.setHeaders apply to later requests.
     */
    val headers: MutableMap<String, String> = mutableMapOf()

    private fun buildHeaders(): u_2 =
        u_2.Builder().apply {
            // mutableMapOf keeps insertion order, so headers are added in the order they were set.
            headers.forEach { (key, value) ->
                add(key, value)
            }
        }.build()

    override fun intercept(chain: w_2.Chain): d0_2 =
        chain.proceed(
            chain.request()
                .newBuilder()
                .cacheControl(d_2.FORCE_NETWORK)
                .headers(buildHeaders())
                .removeHeader("Authorization")
                .build()
        )
}
