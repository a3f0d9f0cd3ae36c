package app.iap.client

import com.android.billingclient.api.BillingClient

/**
 * Gives the Play billing client that in-app purchases go through.
 */
interface IapBillingClient {
    fun getBillingClient(): BillingClient
}
