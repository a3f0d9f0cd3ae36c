/*
 * Delegates each card lookup to the repository, passing the tag through unchanged as the card tag
 * and returning the repository's flow as is.
 */
package app.billing.subscription

import subscription.SubscriptionStatus as SubscriptionCardResult
import app.billing.repository.SubscriptionCardRepository
import kotlinx.coroutines.flow.Flow

internal class SubscriptionCardProviderImpl(
    private val repository: SubscriptionCardRepository,
) : SubscriptionCardProvider {
    override fun getSubscriptionCard(tag: String): Flow<SubscriptionCardResult> {
        return repository.getSubscriptionCard(cardTag = tag)
    }
}
