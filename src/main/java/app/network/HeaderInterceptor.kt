package app.network

import yr0.d0_2
import yr0.d_2
import yr0.u_2
import yr0.w_2

internal class HeaderInterceptor : w_2 {

    /**
     * Read on every request, so changes made through ApiClient.setHeaders apply to later requests.
     */
    val headers: MutableMap<String, String> = mutableMapOf()

    private fun buildHeaders(): u_2 =
        u_2.a_2().apply {
            // mutableMapOf keeps insertion order, so headers are added in the order they were set.
            headers.forEach { (key, value) ->
                a(key, value)
            }
        }.f()

    override fun a(chain: w_2.a_2): d0_2 =
        chain.b(
            chain.request()
                .i()
                .c(d_2.p)
                .g(buildHeaders())
                .j("Authorization")
                .b()
        )
}
