/*
 * Assembles the subscriptions use case from a billing client, SKU package repository, offer
 * builder and parser supplied by the caller. Unlike the card factory, it takes no remote config
 * reader.
 */
package app.subscription.factory

import app.billing.subscription.GetSubscriptionsUseCase
import app.billing.subscription.GetSubscriptionsUseCaseImpl
import app.billing4.BillingClientHelper
import kotlinx.coroutines.Dispatchers
import app.billing.parser.SubscriptionParserImpl
import app.billing.repository.SkuPackageRepo
import subscription.pricing.OfferBuilder as SubscriptionCardRepo

class SubscriptionPresenterFactory {

    fun create(
        billingClientHelper: BillingClientHelper,
        skuPackageRepo: SkuPackageRepo,
        subCardRepo: SubscriptionCardRepo,
        subsPackageParserImpl: SubscriptionParserImpl
    ): GetSubscriptionsUseCase {
        // Each call builds a fresh instance on Dispatchers.Default, and callers cannot supply a
        // different dispatcher.
        return GetSubscriptionsUseCaseImpl(
            billingClient = billingClientHelper,
            skuPackageRepo = skuPackageRepo,
            subscriptionCardRepo = subCardRepo,
            subscriptionParserImpl = subsPackageParserImpl,
            dispatcher = Dispatchers.Default
        )
    }
}
