/*
 * Wraps one SubscriptionState for the view, starting in IdleState by default.
 */
package ui.subscription

data class SubscriptionViewState(val uiState: SubscriptionState = SubscriptionState.IdleState)
