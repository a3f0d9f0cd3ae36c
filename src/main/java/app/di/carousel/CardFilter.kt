package app.di.carousel

import app.subscription.model.SubscriptionCardsPackage
import com.cytario.tourmalet.base.model.UserSubscriptions

/**
 * Keeps the subscription cards a user can still buy: a package whose price plan one of the user's
 * active subscriptions already holds is left out.
 */
class CardFilter {

    fun filterPackages(
        packages: List<SubscriptionCardsPackage>,
        activeSubscriptions: List<UserSubscriptions>,
    ): List<SubscriptionCardsPackage> {
        val heldPricePlans = activeSubscriptions.map { it.sonicPricePlanID }.toSet()
        return packages.filterNot { it.pricePlanId in heldPricePlans }
    }
}
