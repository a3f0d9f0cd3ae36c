/*
 * Reads the sonic token from its repository and wraps it as a GI token state, logging and
 * returning Unavailable when the token is empty.
 */
package auth.usecase

import app.errors6.ExceptionWrapper
import logging.Logger
import auth.model.GiToken
import app.auth.repository.SonicTokenRepo
import authstate.GiTokenState

class GetGITokenUseCaseImpl(private val sonicTokenRepository: SonicTokenRepo) : GiTokenUseCase {
    override suspend fun execute(): GiTokenState {
        val token = sonicTokenRepository.getSonicToken()

        // Only an empty token counts as missing; a whitespace-only token is returned as Available.
        return if (token.isNotEmpty()) {
            GiTokenState.Available(GiToken(token))
        } else {
            Logger.e(ExceptionWrapper("GI token is not available as it is blank"))
            GiTokenState.Unavailable
        }
    }
}
