/*
 * Produces subscription packages by pairing SKU packages from the repository, optionally narrowed
 * to one product alias, with the SKU details emitted by the billing client. Each emitted details
 * map becomes a list in which every package with matching details gets a paywall card from the
 * offer builder and is merged with that card by the parser.
 */
package app.billing.subscription

import app.billing.parser.SubscriptionParser
import app.billing.repository.SkuPackageRepo
import subscription.pricing.OfferBuilder as SubscriptionCardRepo
import app.billing4.BillingClientHelper
import app.subscription.model.SubscriptionPackage
import billing.plan.SkuPackage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import java.util.Locale

internal class GetSubscriptionsUseCaseImpl(
    private val billingClient: BillingClientHelper,
    private val skuPackageRepo: SkuPackageRepo,
    private val subscriptionCardRepo: SubscriptionCardRepo,
    private val subscriptionParserImpl: SubscriptionParser,
    private val dispatcher: CoroutineDispatcher,
) : GetSubscriptionsUseCase {

    /**
     * Fetches the subscription packages along with its details and cards
     * @param [productAliasName] productAliasName of fetch the specific subscription package
     * if nothing is passed then list of all available subscriptions will be returned
     * @return List<SubscriptionPackage> - subscription packages along with its details and card information
     */
    override fun getSubscriptions(productAliasName: String?): Flow<List<SubscriptionPackage>> {
        val skuPackages = skuPackageRepo.getSkuPackages()
        val subscriptionListStateFlow = billingClient.getSkuDetails()

        val filteredPackages: MutableList<SkuPackage> = skuPackages.toMutableList()
        // A null alias keeps every package. Otherwise only packages whose alias, lowercased in
        // English, equals the argument exactly remain, so "premium" matches alias "Premium" while
        // an argument of "Premium" matches nothing.
        if(productAliasName != null) {
            filteredPackages.removeAll { skuPackage ->
                skuPackage.sonicProductAlias.lowercase(Locale.ENGLISH) != productAliasName
            }
        }

        return subscriptionListStateFlow.map { skuDetailsMap ->
            filteredPackages.mapNotNull subscriptionsMapping@{ skuPackage ->
                val sku = skuPackage.sku

                // Packages without details in the current map are skipped, so the list may be
                // shorter than the filtered packages, or empty.
                val skuDetails = skuDetailsMap[sku] ?: return@subscriptionsMapping null
                val subscriptionCard = subscriptionCardRepo.createPaywall(
                    skuPackages = skuDetailsMap,
                    packageDetails = skuDetails
                )
                subscriptionParserImpl.parseSubscriptionPackage(
                    subscriptionPackage = skuPackage,
                    subscriptionCard = subscriptionCard
                )
            }
        }.flowOn(dispatcher)
    }
}
