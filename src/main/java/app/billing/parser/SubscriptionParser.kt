/*
 * Pairs a subscription package with a card built for it. Both methods copy the package's price
 * plan id, product alias and product name next to the given card without changing them.
 * parseSubscriptionPackage also carries the sku and sku type, which the cards package leaves out.
 */
package app.billing.parser

import app.subscription.model.IndividualCard
import app.subscription.model.SubscriptionCard
import app.subscription.model.SubscriptionCardsPackage
import app.subscription.model.SubscriptionPackage
import billing.plan.SkuPackage

/** Joins a subscription package with the card built for its sku details. */
interface SubscriptionParser {

    fun parseSubscriptionCardsPackage(
        subscriptionPackage: SkuPackage,
        subscriptionCard: IndividualCard,
    ): SubscriptionCardsPackage

    fun parseSubscriptionPackage(
        subscriptionPackage: SkuPackage,
        subscriptionCard: SubscriptionCard,
    ): SubscriptionPackage
}

/** Copies the package's price plan, product alias and name (and sku for the paywall) next to the card. */
class SubscriptionParserImpl : SubscriptionParser {

    /**
     * No field is checked or converted, so a blank value in the package passes into the result as
     * it is.
     */
    override fun parseSubscriptionCardsPackage(
        subscriptionPackage: SkuPackage,
        subscriptionCard: IndividualCard,
    ) = SubscriptionCardsPackage(
        pricePlanId = subscriptionPackage.pricePlanId,
        sonicProductAlias = subscriptionPackage.sonicProductAlias,
        sonicProductName = subscriptionPackage.sonicProductName,
        card = subscriptionCard,
    )

    /**
     * The product alias and product name go into fields named sonicPackageAlias and
     * sonicPackageName. Only the field names differ; the values are copied unchanged.
     */
    override fun parseSubscriptionPackage(
        subscriptionPackage: SkuPackage,
        subscriptionCard: SubscriptionCard,
    ) = SubscriptionPackage(
        pricePlanId = subscriptionPackage.pricePlanId,
        sonicPackageAlias = subscriptionPackage.sonicProductAlias,
        sonicPackageName = subscriptionPackage.sonicProductName,
        sku = subscriptionPackage.sku,
        skuType = subscriptionPackage.skuType,
        subscriptionCard = subscriptionCard,
    )
}
