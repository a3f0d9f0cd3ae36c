/*
 * Exposes one SubscriptionCardsViewModel for callers that hold only this interface.
 */
package app.viewmodel.host

import app.playerviewmodel.SubscriptionCardsViewModel

interface OverviewViewModelHost {
    val viewModel: SubscriptionCardsViewModel
}
