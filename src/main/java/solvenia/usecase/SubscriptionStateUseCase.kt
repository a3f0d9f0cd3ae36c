/*
 * Contract for choosing the player overlay from content packages and the user's active
 * subscriptions.
 */
package solvenia.usecase

import app.player.PlayerOverlayState
import com.cytario.tourmalet.base.model.UserSubscriptions

interface SubscriptionStateUseCase {

    fun getSubscriptionState(
        packages: List<String>?,
        activeSubscription: List<UserSubscriptions>?
    ): PlayerOverlayState
}
