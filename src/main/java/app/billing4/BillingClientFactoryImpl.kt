/*
 * Builds a real Play Billing client that sends purchase updates to the given listener, with
 * pending purchases enabled so that purchases in the PENDING state also reach that listener.
 */
package app.billing4

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener

class BillingClientFactoryImpl : BillingClientFactory {

    override fun createBillingClient(
        context: Context,
        purchasesUpdatedListener: PurchasesUpdatedListener
    ): BillingClient {
        return BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
    }
}
