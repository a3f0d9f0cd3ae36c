/*
 * Assembles the subscription-packages use case from a billing client, SKU package repository,
 * offer builder, remote config reader and parser, all supplied by the caller. Nothing is cached or
 * shared here: the factory only wires the given dependencies together.
 */
package app.subscription.factory

import app.billing.subscription.GetSubscriptionPackagesUseCase
import app.billing.subscription.GetSubscriptionPackagesUseCaseImpl
import app.billing4.BillingClientHelper
import config.remote.RemoteConfigReader
import kotlinx.coroutines.Dispatchers
import app.billing.parser.SubscriptionParserImpl
import app.billing.repository.SkuPackageRepo
import subscription.pricing.OfferBuilder as SubscriptionCardRepo

class SubscriptionCardFactory {

    fun create(
        billingClient: BillingClientHelper,
        skuPackageRepo: SkuPackageRepo,
        subscriptionCardRepo: SubscriptionCardRepo,
        remoteConfigReader: RemoteConfigReader,
        subscriptionParserImpl: SubscriptionParserImpl
    ): GetSubscriptionPackagesUseCase {
        // Each call returns a new use case instance, and the dispatcher is always
        // Dispatchers.Default because callers have no parameter to choose it.
        return GetSubscriptionPackagesUseCaseImpl(
            billingClient = billingClient,
            skuPackageRepo = skuPackageRepo,
            subscriptionCardRepo = subscriptionCardRepo,
            remoteConfigReader = remoteConfigReader,
            subscriptionParserImpl = subscriptionParserImpl,
            dispatcher = Dispatchers.Default
        )
    }
}
