/*
 * Declares a source of subscription card status flows, each looked up by tag.
 */
package app.billing.subscription

import subscription.SubscriptionStatus as SubscriptionCardResult
import kotlinx.coroutines.flow.Flow

interface SubscriptionCardProvider {
    fun getSubscriptionCard(tag: String): Flow<SubscriptionCardResult>
}
