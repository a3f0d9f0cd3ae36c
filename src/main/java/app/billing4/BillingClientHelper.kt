/*
 * Describes subscription billing as flows of purchase, SKU and subscription state, plus calls that
 * act on the store. Acknowledging suspends and returns the library's response code, and launching
 * a purchase also carries analytics context for screen origin, campaign and referrer.
 */
package app.billing4

import android.app.Activity
import com.android.billingclient.api.SkuDetails
import com.cytario.tourmalet.base.model.RestoredPurchase
import kotlinx.coroutines.flow.Flow

interface BillingClientHelper {
    fun getRestoredPurchases(): Flow<List<RestoredPurchase>>
    fun getSkuDetails(): Flow<Map<String, SkuDetails>>
    fun hasActiveSubscription(): Flow<Boolean>
    fun isClientAvailable(): Flow<Boolean>
    fun setOnStartedListener(onStarted: (title: String) -> Unit = {})
    suspend fun acknowledgePurchase(purchaseToken: String): Int
    fun launchSubscriptionFlow(
        activity: Activity,
        sku: String,
        subscriptionScreenOrigin: String,
        campaign: String? = null,
        referrer: String? = null
    )
}
