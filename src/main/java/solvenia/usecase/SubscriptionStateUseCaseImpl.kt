/*
 * Decides which player overlay to show for content, given its package ids and the user's active
 * subscriptions. The checks run in a fixed order: territory launch, then whether the content needs
 * any package, then the user's subscriptions. When the subscription list is empty, a locally
 * stored purchase flag is the fallback. Only that fallback touches the purchase cache, and reading
 * clears the flag.
 */
package solvenia.usecase

import model.StatusChecks as SubscriptionStatusHelper
import perf.PerfTracer
import app.player.PlayerOverlayState
import com.cytario.tourmalet.base.model.UserSubscriptions

internal class SubscriptionStateUseCaseImpl(
    private val matchPackageWithSubscriptionUseCase: MatchPackageWithSubscriptionUseCase,
    private val storePurchaseCache: StorePurchaseCache,
    private val subscriptionTerritory: SubscriptionTerritory,
) : SubscriptionStateUseCase {

    override fun getSubscriptionState(
        packages: List<String>?,
        activeSubscription: List<UserSubscriptions>?
    ): PlayerOverlayState {
        val trace = PerfTracer.startTrace("UC_SubscriptionState")
        val state = when {
            // Checked first, so an unlaunched territory shows Unavailable even for content that
            // has packages.
            !subscriptionTerritory.isLaunched ->
                PlayerOverlayState.Unavailable()

            // Content with no packages, or with packages the helper reports as restricted, is
            // treated as open and shown as Subscribed.
            hasNoPackages(packages) ->
                PlayerOverlayState.Subscribed()

            else -> resolveState(packages, activeSubscription)
        }
        trace.stop()
        return state
    }

    private fun hasNoPackages(packages: List<String>?): Boolean =
        packages.isNullOrEmpty() || SubscriptionStatusHelper.isRestricted(packages)

    private fun resolveState(
        packages: List<String>?,
        activeSubscription: List<UserSubscriptions>?
    ): PlayerOverlayState =
        when {
            // With no active subscriptions, a purchase just completed still counts: a true flag
            // gives Subscribed once, and because reading clears it, the next call gives
            // NotSubscribed unless the flag is set again.
            activeSubscription.isNullOrEmpty() ->
                stateFromLocalPurchase(storePurchaseCache.consumePurchaseComplete())

            packages.isNullOrEmpty() ->
                PlayerOverlayState.Subscribed()

            else ->
                stateFromMatchingSubscription(packages, activeSubscription)
        }

    private fun stateFromLocalPurchase(localPurchaseStatus: Boolean): PlayerOverlayState =
        if (localPurchaseStatus) {
            PlayerOverlayState.Subscribed()
        } else {
            PlayerOverlayState.NotSubscribed()
        }

    /**
     * Subscribed only if some subscription both matches one of the package ids, ignoring case, and
     * has an active status.
     */
    private fun stateFromMatchingSubscription(
        packages: List<String>,
        activeSubscription: List<UserSubscriptions>
    ): PlayerOverlayState =
        if (matchPackageWithSubscriptionUseCase.isPackageSubscribed(packages, activeSubscription)) {
            PlayerOverlayState.Subscribed()
        } else {
            PlayerOverlayState.NotSubscribed()
        }
}
