package subscription.pricing

import fr0.c1_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import transactions.SubscriptionTransactionState

class DefaultSubscriptionStateSource(
    private val subscriptionTransactionStateFramework: SubscriptionStateFramework,
    private val dispatcher: CoroutineDispatcher = c1_2.b(),
) : SubscriptionStateSource {

    /**
     * flowOn moves only the upstream framework flow onto the dispatcher; collectors keep their own
     * context.
     */
    override fun observeState(tag: String): Flow<SubscriptionTransactionState> {
        return subscriptionTransactionStateFramework.observeState(tag)
            .flowOn(dispatcher)
    }

}
