package app.showvideo

/**
 * Use case implemented by UserSubscriptionsLoader and handed on by delegation (UserRepository). It declares no members of its own.
 */
interface GetUserSubscriptionStatusUseCase
