/*
 * Answers the package check without state. A subscription counts only if its package id matches
 * one of the given ids and its status is active.
 */
package solvenia.usecase

import model.StatusChecks as SubscriptionStatusHelper
import com.cytario.tourmalet.base.model.UserSubscriptions

internal class MatchPackageWithSubscriptionUseCaseImpl : MatchPackageWithSubscriptionUseCase {

    override fun isPackageSubscribed(
        packages: List<String>,
        userSubscriptions: List<UserSubscriptions>
    ): Boolean {
        return userSubscriptions.any {
            // The comparison ignores case, so "Gold" matches "gold"; an empty subscription or
            // package list gives false.
            packages.map { packageMatch -> packageMatch.lowercase() }.contains(
                it.sonicPackageID.lowercase()
            ) && SubscriptionStatusHelper.isActive(it.status)
        }
    }
}
