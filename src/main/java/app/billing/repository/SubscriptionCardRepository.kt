package app.billing.repository

import kotlinx.coroutines.flow.Flow
import subscription.SubscriptionStatus

/** The state of the subscription transaction started under a tag, as it changes. */
interface SubscriptionCardRepository {
    fun getSubscriptionCard(cardTag: String): Flow<SubscriptionStatus>
}
