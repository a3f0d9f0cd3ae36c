/*
 * Validates a username by passing it straight to the repository's profile lookup and returning
 * that ResponseState unchanged.
 */
package app.profile.usecase

import auth.username.ResponseState
import publicprofile.repository.ProfileRepository

class UsernameValidationUseCaseImpl(
    private val profileRepo: ProfileRepository,
) : UsernameValidationUseCase {
    override suspend fun validateUsername(username: String): ResponseState {
        return profileRepo.lookupProfile(username)
    }
}
