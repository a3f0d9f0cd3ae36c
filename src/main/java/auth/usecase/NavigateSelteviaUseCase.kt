package auth.usecase

import kotlinx.coroutines.flow.Flow
import authstate.SessionState

/**
 * Each collection of the returned Flow navigates again and emits once.
 */
interface NavigateSelteviaUseCase {
    /**
     * Navigates to the Seltevia URL resolved for the given config.
     *
     * @param config The config that selects the Seltevia URL.
     * @return A Flow that emits the URL that was navigated to.
     */
    suspend fun execute(config: SessionState): Flow<String>
}
