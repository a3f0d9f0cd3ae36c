package app.billing

/** Where the user's active subscription was bought, as the backend reports it. */
interface SubscribedPlatformRepository {
    suspend fun getSubscribedPlatform(): Result<BillingProvider?>
}
