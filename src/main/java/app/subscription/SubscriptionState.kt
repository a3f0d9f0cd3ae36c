/*
 * Models the subscription screen as one of three states: one selected package card, a list of
 * packages with a chosen billing duration, or nothing to show.
 */
package app.subscription

import app.subscription.model.SubscriptionPackage

sealed class SubscriptionState {
    data class SubscriptionCard(
        val selectedPackage: SubscriptionPackage,
        val restorePurchase: Boolean,
        val checkboxVisible: Boolean,
    ) : SubscriptionState()

    data class SubscriptionDuration(
        val packages: List<SubscriptionPackage>,
        val selectedDuration: BillingDuration,
    ) : SubscriptionState()

    object Empty : SubscriptionState()
}
