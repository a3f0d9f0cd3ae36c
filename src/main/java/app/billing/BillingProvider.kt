package app.billing

/**
 * Where the user's active subscription was bought. The store names match the payment method's
 * provider names (compared ignoring case); VIP is a granted subscription, NONE no active one.
 */
enum class BillingProvider {
    NONE,
    GOOGLE,
    APPLE,
    WEB,
    VIP
}
