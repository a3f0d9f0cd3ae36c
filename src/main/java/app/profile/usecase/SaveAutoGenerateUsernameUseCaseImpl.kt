/*
 * Generates a username from the account's full name and saves it. It fetches the private profile,
 * looks up public profiles by that full name, takes the first suggested username from the result
 * and saves it through the public repository. An Empty lookup returns UsernameState.Empty without
 * saving anything.
 */
package app.profile.usecase

import app.account2.UserRepository
import auth.username.ResponseState
import auth.username.UsernameState
import profile4.ProfileResult
import publicprofile.repository.ProfileRepository

class SaveAutoGenerateUsernameUseCaseImpl(
    private val privateProfileRepo: UserRepository,
    private val publicProfileRepo: ProfileRepository,
) : SaveAutoGenerateUsernameUseCase {

    // First suggested username of a successful lookup, null when the lookup failed
    private fun suggestedUsername(validationResult: ResponseState): String? =
        when (validationResult) {
            is ResponseState.Success -> {
                // An empty suggestion list yields an empty string, not null, so execute still
                // passes it to saveUsername.
                validationResult.response.suggestedUsernames.firstOrNull() ?: ""
            }
            ResponseState.Empty -> null
        }

    override suspend fun execute(): UsernameState {
        val profileResult = privateProfileRepo.getProfile()
        val fullName: String =
            when (profileResult) {
                is ProfileResult.ProfileSuccess -> {
                    profileResult.profile.fullName
                }
                is ProfileResult.ProfileError -> {
                    ""
                }
            }

        // When the profile fetch failed, this lookup runs with an empty full name.
        val responseState = publicProfileRepo.lookupProfile(fullName = fullName)

        val usernameSuggestion: String? = suggestedUsername(responseState)

        if (usernameSuggestion != null) {
            return publicProfileRepo.saveUsername(usernameSuggestion)
        } else {
            return UsernameState.Empty
        }
    }
}
