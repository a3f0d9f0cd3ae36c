/*
 * Translates SubscriptionStatus values one-to-one into the UI-side SubscriptionState singletons.
 */
package ui.subscription

import subscription.SubscriptionStatus

fun SubscriptionStatus.toUiState(): SubscriptionState {
    // Without an else branch, a new status stops this from compiling.
    return when(this) {
        SubscriptionStatus.Done -> SubscriptionState.DoneState
        SubscriptionStatus.Saving -> SubscriptionState.SavingState
        SubscriptionStatus.Idle -> SubscriptionState.IdleState
    }
}
