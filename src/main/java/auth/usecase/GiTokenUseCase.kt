/*
 * Contract for producing the current GI token state from a suspending call.
 */
package auth.usecase

import authstate.GiTokenState

interface GiTokenUseCase {
    suspend fun execute(): GiTokenState
}
