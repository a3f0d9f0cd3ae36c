package network2

import yr0.d0_2
import yr0.w_2

class DiscoHeaderInterceptor(
    private val discoClient: String,
    private val deviceInfo: String,
): w_2 {
    override fun a(chain: w_2.a_2): d0_2 {
        // The params header is fixed. Only the client and device info values come from the
        // constructor.
        return chain.b(
            chain.request().i()
                .f(discoClientHeader, discoClient)
                .f(discoParamsHeader, "realm=gcn,siteLookupKey=GCN")
                .f(deviceInfoHeader, deviceInfo)
                .b()
        )
    }

    /**
     * Initialized at construction, before any request reaches a().
     */
    private val discoClientHeader = "x-disco-client"
    private val discoParamsHeader = "x-disco-params"
    private val deviceInfoHeader = "x-device-info"
}
