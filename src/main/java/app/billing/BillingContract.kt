package app.billing

/**
 * Contract of the active in-app purchase lookup, implemented by IapBillingHolder. It declares no members of its own.
 */
interface BillingContract
