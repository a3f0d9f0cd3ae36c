/*
 * Holds a repository and an entitlements check use case privately, with no members of its own.
 */
package entitlements

import app.clientconfig.SonicRepository

class EntitlementsCoordinator(
    private val sonicRepository: SonicRepository,
    private val checkUserEntitlementsUseCase: CheckUserEntitlementsUseCase
) {

}
