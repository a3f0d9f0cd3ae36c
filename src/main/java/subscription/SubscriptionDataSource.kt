/*
 * Sends a CreateSubscription request; success carries Unit, and failure carries the Result's
 * exception.
 */
package subscription

import subscription.request.CreateSubscription

interface SubscriptionDataSource {
    suspend fun createSubscription(createSubscription: CreateSubscription): Result<Unit>
}
