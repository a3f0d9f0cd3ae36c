package entitlements

/**
 * Loads the signed-in user's subscriptions.
 */
interface GetUserSubscriptionsUseCase
