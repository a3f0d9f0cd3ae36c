package app.account3

/**
 * Applies the marketing choice made when an account is created.
 */
interface SubscribeToMarketingUseCase {
    suspend fun subscribe(email: String, hasMarketingSelected: Boolean)
}
