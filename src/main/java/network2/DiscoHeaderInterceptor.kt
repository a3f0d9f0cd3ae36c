/*
 * OkHttp interceptor that adds a client header, a fixed realm and site-lookup parameter string,
 * and a device-info header to every outgoing request before passing it on.
 */
package network2

import okhttp3.Response
import okhttp3.Interceptor

class DiscoHeaderInterceptor(
    private val discoClient: String,
    private val deviceInfo: String,
): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces rather than appends, so any existing value under these names is
        // overwritten.
        return chain.proceed(
            chain.request().newBuilder()
                .header(discoClientHeader, discoClient)
                .header(discoParamsHeader, "realm=gcn,siteLookupKey=GCN")
                .header(deviceInfoHeader, deviceInfo)
                .build()
        )
    }

    private val discoClientHeader = "x-disco-client"
    private val discoParamsHeader = "x-disco-params"
    private val deviceInfoHeader = "x-device-info"
}
