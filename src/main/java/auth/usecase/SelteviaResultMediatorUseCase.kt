package auth.usecase

import seltevia.SelteviaResult
import authstate.SessionState
import kotlinx.coroutines.flow.Flow

interface SelteviaResultMediatorUseCase {
    /**
     * Starts the challenge for this session and returns its results.
     */
    suspend fun execute(config: SessionState): Flow<SelteviaResult>
}
