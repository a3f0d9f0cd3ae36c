package app.privacy.onetrust

import app.state.ResultState
import kotlinx.coroutines.flow.Flow

/**
 * Abstraction for the Validate Initial One Trust Use Case
 */
interface ValidateInitialOneTrustUseCase {
    /**
     * It validates and gives information about privacy consent banner
     *
     * @return Flow with resource state
     */
    fun execute(): Flow<ResultState>
}
