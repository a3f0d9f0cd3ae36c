/*
 * Creates a public profile through the repository unless one of the given names is blank.
 */
package app.profile.usecase

import auth.username.StatusState
import publicprofile.repository.ProfileRepository

class ProfileCreationUseCaseImpl(
    private val profileRepository: ProfileRepository,
) : ProfileCreationUseCase {
    override suspend fun execute(
        firstname: String?,
        lastname: String?,
    ): StatusState {
        // Null passes this check, so ("Ana", null) creates a profile, while ("Ana", " ") skips the
        // repository and returns Active.
        return if (firstname?.isBlank() != true && lastname?.isBlank() != true) {
            profileRepository.createProfile(
                firstname,
                lastname,
            )
        } else {
            StatusState.Active
        }
    }
}
