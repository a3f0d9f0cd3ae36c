package billing

/**
 * The purchase-billing source that InAppPurchaseRepository reads from; IapBillingRepository
 * fills it with the app's billing client provider.
 */
interface BillingRepository
