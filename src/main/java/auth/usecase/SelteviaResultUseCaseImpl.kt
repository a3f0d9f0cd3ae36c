/*
 * Turns the token repository's SDK auth states into SelteviaResult values: only Authenticated
 * states pass, each one clears the stored token, and each is then mapped to a success carrying its
 * token, or to a failure when the token is null or empty.
 */
package auth.usecase

import app.auth9.SelteviaTokenRepository
import app.extensions.logTaggedMessage
import logging.Logger
import seltevia.SelteviaResult
import seltevia.SdkAuthState
import authstate.SelteviaResultUseCase as ArkoseResultUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class SelteviaResultUseCaseImpl(
    private val repository: SelteviaTokenRepository,
) : ArkoseResultUseCase {
    override fun execute(): Flow<SelteviaResult> {
        // Non-Authenticated states are dropped before onEach, so they never clear the token;
        // clearToken runs before the map step for each Authenticated state.
        return repository
            .getState()
            .filter { it is SdkAuthState.Authenticated }
            .onEach { repository.clearToken() }
            .map {
                // The cast holds because the filter above lets only Authenticated states through.
                val state = it as SdkAuthState.Authenticated
                val token = state.token
                // A null or empty token becomes SelteviaFailure and is not dropped.
                if (token.isNullOrEmpty()) {
                    Logger.logTaggedMessage(
                        "AuthFeature",
                        "SelteviaResult.Failure"
                    )
                    SelteviaResult.SelteviaFailure
                } else {
                    Logger.logTaggedMessage(
                        "AuthFeature",
                        "SelteviaResult.Success"
                    )
                    SelteviaResult.SelteviaSuccess(token)
                }
            }
    }
}
