package network2

import okhttp3.Response as d0_2
import okhttp3.Interceptor as w_2

class DiscoHeaderInterceptor(
    private val discoClient: String,
    private val deviceInfo: String,
): w_2 {
    override fun intercept(chain: w_2.Chain): d0_2 {
        // The params header is fixed. Only the client and device info values come from the
        // constructor.
        return chain.proceed(
            chain.request().newBuilder()
                .header(discoClientHeader, discoClient)
                .header(discoParamsHeader, "realm=gcn,siteLookupKey=GCN")
                .header(deviceInfoHeader, deviceInfo)
                .build()
        )
    }

    /**
     * Initialized at construction, before any request reaches a().
     */
    private val discoClientHeader = "x-disco-client"
    private val discoParamsHeader = "x-disco-params"
    private val deviceInfoHeader = "x-device-info"
}
