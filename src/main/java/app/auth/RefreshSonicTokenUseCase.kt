package app.auth

import kotlinx.coroutines.flow.Flow

/**
 * Use case for providing the "Sonic" token.
 */
interface RefreshSonicTokenUseCase {
    /**
     * Delivers the refreshed token wrapped in a Result inside a flow.
     */
    suspend fun execute(): Flow<Result<String>>
}
