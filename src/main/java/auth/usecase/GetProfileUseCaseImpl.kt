/*
 * Asks the repository for a profile and maps ProfileSuccess to ProfileLoaded carrying its profile;
 * every other ProfileResult becomes ProfileEmpty, with no error detail.
 */
package auth.usecase

import app.account2.UserRepository
import profile4.ProfileResult
import profile4.ProfileState

class GetProfileUseCaseImpl(
    private val userProfileRepository: UserRepository,
) : GetProfileUseCase {
    override suspend fun execute(): ProfileState {
        val profileResult = userProfileRepository.getProfile()
        return if (profileResult is ProfileResult.ProfileSuccess) {
            ProfileState.ProfileLoaded(profileResult.profile)
        } else {
            ProfileState.ProfileEmpty
        }
    }
}
