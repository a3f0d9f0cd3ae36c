/*
 * Asks the repository for the subscribed platform and turns a failure into a fixed default.
 */
package solvenia.usecase

import app.billing.BillingProvider
import app.billing.SubscribedPlatformRepository

class SubscribedPlatformUseCaseImpl(
    private val subscribedPlatformRepo: SubscribedPlatformRepository,
) : SubscribedPlatformUseCase {

    override suspend fun execute(): BillingProvider? {
        // A failed result yields BillingProvider.NONE instead of an exception.
        return subscribedPlatformRepo.getSubscribedPlatform().getOrDefault(BillingProvider.NONE)
    }
}
