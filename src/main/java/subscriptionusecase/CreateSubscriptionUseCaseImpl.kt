/*
 * Passes each request straight to SubscriptionDataSource and returns its Result unchanged, with no
 * checks or retries of its own.
 */
package subscriptionusecase

import subscription.SubscriptionDataSource
import subscription.request.CreateSubscription

class CreateSubscriptionUseCaseImpl(
    private val dataSource: SubscriptionDataSource
) : CreateSubscriptionUseCase {

    override suspend fun execute(request: CreateSubscription): Result<Unit> =
        dataSource.createSubscription(request)
}
