/*
 * Starts the Seltevia challenge for a session, then returns the result flow mapped to success or
 * failure values. Navigation is collected to completion first, so the result flow is only
 * requested after navigation finishes.
 */
package auth.usecase

import app.extensions.logTaggedMessage
import logging.Logger
import seltevia.SelteviaResult
import authstate.SelteviaResultUseCase
import authstate.SessionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

class SelteviaResultMediatorUseCaseImpl(
    private val navigateSelteviaUsecase: NavigateSelteviaUseCase,
    private val selteviaResultUseCase: SelteviaResultUseCase
) : SelteviaResultMediatorUseCase {

    /**
     * Collects the navigation flow only for its side effects. Any error is logged and swallowed,
     * so execute still goes on to return the result flow.
     */
    private suspend fun navigateToChallenge(config: SessionState) {
        navigateSelteviaUsecase.execute(config)
            .catch { Logger.e(it) }
            .collect()
    }

    override suspend fun execute(config: SessionState): Flow<SelteviaResult> {
        Logger.logTaggedMessage("AuthFeature", "SelteviaResultMediatorUseCaseImpl $config")

        navigateToChallenge(config)

        // Success is rebuilt with the same token and failure is passed through as the same object,
        // so downstream code sees only these two cases.
        return selteviaResultUseCase.execute().map { selteviaResult ->
            when (selteviaResult) {
                is SelteviaResult.SelteviaSuccess -> SelteviaResult.SelteviaSuccess(selteviaResult.token)
                is SelteviaResult.SelteviaFailure -> SelteviaResult.SelteviaFailure
            }
        }
    }
}
