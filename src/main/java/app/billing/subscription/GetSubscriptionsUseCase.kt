package app.billing.subscription

import app.subscription.model.SubscriptionPackage
import kotlinx.coroutines.flow.Flow

/**
 * A null alias returns every package; a given alias narrows the result to matching packages only.
 */
interface GetSubscriptionsUseCase {
    /**
     * Fetches the subscription packages along with its details and cards
     * @param [productAliasName] productAliasName of fetch the specific subscription package
     * if nothing is passed then list of all available subscriptions will be returned
     * @return List<SubscriptionPackage> - subscription packages along with its details and card information
     */

    fun getSubscriptions(productAliasName: String? = null): Flow<List<SubscriptionPackage>>
}
