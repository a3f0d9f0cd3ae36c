/*
 * Contract for observing subscription state by tag, implemented by DefaultSubscriptionStateSource.
 */
package subscription.pricing

import kotlinx.coroutines.flow.Flow
import subscription.SubscriptionStatus as SubscriptionTransactionState

interface SubscriptionStateSource {

    fun observeState(tag: String): Flow<SubscriptionTransactionState>

}
