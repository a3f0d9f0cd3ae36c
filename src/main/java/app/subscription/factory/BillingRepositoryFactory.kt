/*
 * Builds the billing repository implementation from a billing client helper and returns it through
 * the repository interface type.
 */
package app.subscription.factory

import app.billing4.BillingClientHelper
import repository.SubscriptionRepository as BillingRepository
import repository.BillingRepositoryImpl

open class BillingRepositoryFactory {

    fun create(billingClient: BillingClientHelper): BillingRepository {
        return BillingRepositoryImpl(
            billingClient = billingClient
        )
    }
}
