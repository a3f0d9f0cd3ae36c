package app.billing

/**
 * Contract of the in-app purchase use case, implemented by InAppPurchaseAdapter. It declares no members of its own.
 */
interface InAppPurchaseContract
