/*
 * Exposes subscription transaction state per tag by delegating to SubscriptionStateFramework.
 * Upstream collection runs on the injected dispatcher, IO by default. The same stream also serves
 * the card repository lookup.
 */
package subscription.pricing

import app.billing.repository.SubscriptionCardRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import subscription.SubscriptionStatus as SubscriptionTransactionState

class DefaultSubscriptionStateSource(
    private val subscriptionTransactionStateFramework: SubscriptionStateFramework,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : SubscriptionStateSource, SubscriptionCardRepository {

    /**
     * flowOn moves only the upstream framework work, and the collector keeps its own context.
     */
    override fun observeState(tag: String): Flow<SubscriptionTransactionState> {
        return subscriptionTransactionStateFramework.observeState(tag)
            .flowOn(dispatcher)
    }

    /** A card's transaction is the one started under its tag. */
    override fun getSubscriptionCard(cardTag: String): Flow<SubscriptionTransactionState> = observeState(cardTag)

}
