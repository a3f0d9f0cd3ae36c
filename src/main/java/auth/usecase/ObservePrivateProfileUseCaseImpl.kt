/*
 * Exposes the user repository's state flow unchanged as the private profile state.
 */
package auth.usecase

import app.account2.UserRepository
import kotlinx.coroutines.flow.Flow

class ObservePrivateProfileUseCaseImpl(
    private val privateProfileRepository: UserRepository
) : ObservePrivateProfileUseCase {

    override fun execute(): Flow<UserRepository.Empty> = privateProfileRepository.observeState()
}
