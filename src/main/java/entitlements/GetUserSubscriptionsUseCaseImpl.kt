/*
 * Implements the user subscriptions use case over a repository and declares no members of its own.
 */
package entitlements

import app.clientconfig.SonicRepository

class GetUserSubscriptionsUseCaseImpl(
    private val sonicRepository: SonicRepository
) : GetUserSubscriptionsUseCase {

}
