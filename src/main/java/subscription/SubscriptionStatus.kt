package subscription

/** The state of a subscription transaction, as the subscription screen follows it. */
sealed interface SubscriptionStatus {
    object Idle : SubscriptionStatus
    object Saving : SubscriptionStatus
    object Done : SubscriptionStatus
}
