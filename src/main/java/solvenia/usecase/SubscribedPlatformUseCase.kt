/*
 * Contract for finding which billing provider the user is subscribed through.
 */
package solvenia.usecase

import app.billing.BillingProvider

interface SubscribedPlatformUseCase {
    suspend fun execute(): BillingProvider?
}
