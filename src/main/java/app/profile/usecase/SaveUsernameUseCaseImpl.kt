/*
 * Saves a username unless the account already holds it. The current name comes from the private
 * profile. A match returns Filled without any repository write; otherwise the public repository
 * saves the new name.
 */
package app.profile.usecase

import app.account2.UserRepository
import auth.username.UsernameState
import profile4.ProfileResult
import publicprofile.repository.ProfileRepository

class SaveUsernameUseCaseImpl(
    private val profileRepository: ProfileRepository,
    private val privateProfileRepo: UserRepository,
) : SaveUsernameUseCase {

    override suspend fun execute(username: String): UsernameState {
        val profileResult = privateProfileRepo.getProfile()
        val currentUsername: String? =
            when (profileResult) {
                is ProfileResult.ProfileSuccess -> {
                    profileResult.profile.username
                }
                is ProfileResult.ProfileError -> {
                    null
                }
            }
        // A failed profile fetch gives null, which never equals the non-null argument, so saving
        // "ana" then always reaches the repository.
        if (currentUsername == username) {
            return UsernameState.Filled(username)
        } else {
            return profileRepository.saveUsername(username)
        }
    }
}
