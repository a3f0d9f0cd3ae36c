package subscriptionusecase

import subscription.request.CreateSubscription

/**
 * Registers a store purchase as a subscription with the backend; a failure comes back as a failed
 * [Result].
 */
interface CreateSubscriptionUseCase {
    suspend fun execute(request: CreateSubscription): Result<Unit>
}
