/*
 * Closed set of three singleton UI states: idle, saving and done.
 */
package ui.subscription

sealed interface SubscriptionState {
    object IdleState : SubscriptionState
    object SavingState : SubscriptionState
    object DoneState : SubscriptionState
}
