/*
 * Builds an update that marks the display-name prompt as seen and has the repository sync it, then
 * returns the repository's profile; the sync is awaited before the profile is read.
 */
package app.account3

import app.account2.UserRepository
import profile4.ProfileResult
import profile4.UpdateProfileParams

/**
 * Implementation of [ProfileDataSource] that delegates to [UserRepository.syncData].
 */
class ProfileDataSourceImpl(
    private val privateRProfileRepo: UserRepository,
) : ProfileDataSource {

    override suspend fun fetchProfile(): ProfileResult {
        val params = UpdateProfileParams(
            hasSeenDisplayNamePrompt = true
        )
        privateRProfileRepo.syncData(params)
        return privateRProfileRepo.getProfile()
    }
}
