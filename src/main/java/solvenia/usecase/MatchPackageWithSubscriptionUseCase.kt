/*
 * Contract for checking whether any of the given package ids is covered by an active subscription.
 */
package solvenia.usecase

import com.cytario.tourmalet.base.model.UserSubscriptions

interface MatchPackageWithSubscriptionUseCase {

    fun isPackageSubscribed(
        packages: List<String>,
        userSubscriptions: List<UserSubscriptions>
    ): Boolean
}
