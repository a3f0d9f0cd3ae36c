package app.subscription

/**
 * Identifies the user selected billing duration.
 */
enum class BillingDuration {
    MONTHLY,
    ANNUAL,
}
