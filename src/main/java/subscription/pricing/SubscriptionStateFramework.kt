/*
 * Supplies a state stream per tag, wrapped by DefaultSubscriptionStateSource.
 */
package subscription.pricing

import kotlinx.coroutines.flow.Flow
import subscription.SubscriptionStatus as SubscriptionTransactionState

interface SubscriptionStateFramework {
    fun observeState(tag: String): Flow<SubscriptionTransactionState>
}
