/*
 * Builds subscription card packages by joining the SKU packages from the repository with the SKU
 * details emitted by the billing client. For each emitted details map, every package whose SKU has
 * details gets a card from the offer builder, and the parser merges that package and card into one
 * result. A remote config flag decides whether monthly packages take part.
 */
package app.billing.subscription

import app.billing.parser.SubscriptionParser
import app.billing.repository.SkuPackageRepo
import subscription.pricing.OfferBuilder as SubscriptionCardRepo
import app.billing4.BillingClientHelper
import app.subscription.model.SubscriptionCardsPackage
import billing.plan.BillingFrequency
import billing.plan.SkuPackage
import config.remote.RemoteConfigReader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Context:
 * - The use-case returns Subscription cards available in the system.
 */
internal class GetSubscriptionPackagesUseCaseImpl(
    private val billingClient: BillingClientHelper,
    private val skuPackageRepo: SkuPackageRepo,
    private val subscriptionCardRepo: SubscriptionCardRepo,
    private val remoteConfigReader: RemoteConfigReader,
    private val subscriptionParserImpl: SubscriptionParser,
    private val dispatcher: CoroutineDispatcher,
) : GetSubscriptionPackagesUseCase {

    /**
     * Read from remote config only on first access, then kept for the life of this instance, so
     * later flag changes do not reach an existing use case.
     */
    private val shouldSplitSubscriptionCards: Boolean by lazy {
        remoteConfigReader.getBoolean("shouldSplitGenericSubscriptionCards")
    }

    /**
     * Fetches the subscription packages along with its details and cards
     * @return List<SubscriptionCardsPackage> - subscription packages along with its details and card information
     */
    override fun execute(): Flow<List<SubscriptionCardsPackage>> {
        val skuPackages = skuPackageRepo.getSkuPackages()
        val subscriptionListStateFlow = billingClient.getSkuDetails()

        var subscriptionPackages: List<SkuPackage> = skuPackages.toMutableList()
        // Without split cards, monthly packages are left out.
        if (!shouldSplitSubscriptionCards) {
            // With the flag false, monthly packages are removed once per execute call, so every
            // emission of the returned flow works on the same package list.
            subscriptionPackages = subscriptionPackages.filter { it.billingFrequency != BillingFrequency.MONTHLY }
        }

        // Each details map from upstream becomes a fresh list, and flowOn moves this mapping onto
        // the given dispatcher.
        return subscriptionListStateFlow.map { skuDetailsMap ->
            subscriptionPackages.mapNotNull subscriptionsMapping@{ skuPackage ->
                val sku = skuPackage.sku
                // A package whose SKU has no entry in the current map is dropped rather than
                // failing, so an empty map yields an empty list.
                val skuDetails = skuDetailsMap[sku] ?: return@subscriptionsMapping null

                // The card builder gets the whole details map as well as this package's own
                // details.
                val subscriptionCard = subscriptionCardRepo.createPaywallVariant(
                    skuPackages = skuDetailsMap,
                    packageDetails = skuDetails,
                )

                subscriptionParserImpl.parseSubscriptionCardsPackage(
                    subscriptionPackage = skuPackage,
                    subscriptionCard = subscriptionCard,
                )
            }
        }.flowOn(dispatcher)
    }
}
