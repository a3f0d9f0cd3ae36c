package auth.usecase

import app.account2.UserRepository
import kotlinx.coroutines.flow.Flow

/**
 * Observes the state of the private profile.
 */
interface ObservePrivateProfileUseCase {
    /**
     * Callers collect this flow to follow changes in private profile state.
     */
    fun execute(): Flow<UserRepository.Empty>
}
