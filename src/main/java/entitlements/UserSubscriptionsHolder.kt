/*
 * Holds the user subscriptions use case privately and declares no members of its own.
 */
package entitlements

class UserSubscriptionsHolder(
    private val getUserSubscriptionsUseCase: GetUserSubscriptionsUseCase
) {

}
