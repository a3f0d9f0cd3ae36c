/*
 * Implements SubscriptionRepository by passing each call straight to BillingClientHelper and
 * returning its flows unchanged, with no mapping or caching added.
 */
package repository

import app.billing4.BillingClientHelper
import com.cytario.tourmalet.base.model.RestoredPurchase
import kotlinx.coroutines.flow.Flow

/** The subscription screen's repository over the app's billing client. */
class BillingRepositoryImpl(private val billingClient: BillingClientHelper) : SubscriptionRepository {
    /**
     * Restorable means the billing client reports an active subscription.
     */
    override fun checkRestorable(): Flow<Boolean> = billingClient.hasActiveSubscription()

    override fun checkServiceAvailable(): Flow<Boolean> = billingClient.isClientAvailable()

    override fun restoredPurchases(): Flow<List<RestoredPurchase>> = billingClient.getRestoredPurchases()
}
