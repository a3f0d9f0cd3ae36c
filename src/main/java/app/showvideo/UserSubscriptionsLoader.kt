package app.showvideo

import app.session.UserSessionStore
import entitlements.GetUserSubscriptionsUseCase

/*****************
 PURPOSE              : Loader for user subscriptions data
 **************************/
class UserSubscriptionsLoader(
    private val userPersistentDataSource: UserSessionStore,
    private val getUserSubscriptionsUseCase: GetUserSubscriptionsUseCase
) : GetUserSubscriptionStatusUseCase {
}
