package app.account3

import app.account2.AuthGateway as MarketingRepository

/**
 * Stores the marketing choice and, only when marketing was selected, subscribes the email.
 */
class SubscribeToMarketingUseCaseImpl(
    private val marketingRepository: MarketingRepository,
) : SubscribeToMarketingUseCase {

    override suspend fun subscribe(email: String, hasMarketingSelected: Boolean) {
        marketingRepository.setLoading(hasMarketingSelected)
        if (hasMarketingSelected) {
            marketingRepository.sendSignInLink(email)
        }
    }
}
