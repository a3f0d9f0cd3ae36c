package app.billing.subscription

import app.subscription.model.SubscriptionCardsPackage
import kotlinx.coroutines.flow.Flow

/**
 * Context:
 * - The use-case returns Subscription cards available in the system.
 */
interface GetSubscriptionPackagesUseCase {
    /**
     * Returns a Flow; each emitted value is the full current package list.
     */
    fun execute(): Flow<List<SubscriptionCardsPackage>>
}
