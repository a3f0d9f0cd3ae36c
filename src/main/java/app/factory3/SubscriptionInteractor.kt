package app.factory3

import androidx.lifecycle.LiveData
import p10.ManagedEvent

/**
 * The subscription prompts of a race feed; the feed view model delegates to it, the upsell row asks
 * for a subscription and the watch feed screen observes the two events.
 */
interface SubscriptionInteractor {
    /** One event each time the user has to subscribe to go on. */
    val subscriptionRequired: LiveData<ManagedEvent<Unit>>

    /** One event each time subscriptions are not sold in the user's territory. */
    val notLaunchedInTerritory: LiveData<ManagedEvent<Unit>>

    fun requestSubscription()
}
