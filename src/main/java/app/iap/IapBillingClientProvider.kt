/*
 * Forwards to an assigned IapBillingClient and caches its BillingClient from the first request, so
 * the delegate must be set first.
 */
package app.iap

import com.android.billingclient.api.BillingClient
import app.iap.client.IapBillingClient

class IapBillingClientProvider : IapBillingClient {

    lateinit var iapBillingClient: IapBillingClient

    /**
     * Later reassignments of iapBillingClient don't affect the client cached here.
     */
    private val billingClientLazy by lazy {
        iapBillingClient.getBillingClient()
    }

    override fun getBillingClient(): BillingClient {
        return billingClientLazy
    }
}
