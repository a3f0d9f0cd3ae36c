/*
 * Contract for turning a chosen SKU, plus all fetched SKUs, into either the standard paywall card
 * or the individual variant card.
 */
package subscription.pricing

import app.subscription.model.IndividualCard
import app.subscription.model.SubscriptionCard
import com.android.billingclient.api.SkuDetails

interface OfferBuilder {

    fun createPaywall(
        skuPackages: Map<String, SkuDetails>,
        packageDetails: SkuDetails,
    ): SubscriptionCard

    fun createPaywallVariant(
        skuPackages: Map<String, SkuDetails>,
        packageDetails: SkuDetails,
    ): IndividualCard
}
