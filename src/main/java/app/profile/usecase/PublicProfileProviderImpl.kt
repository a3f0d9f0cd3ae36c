/*
 * Observes a user's public profile by handing back the repository's flow for that id directly,
 * with no mapping added here.
 */
package app.profile.usecase

import app.profile6.PublicProfile
import kotlinx.coroutines.flow.Flow
import publicprofile.repository.ProfileRepository

class PublicProfileProviderImpl(
    private val profileRepository: ProfileRepository,
) : PublicProfileProvider {
    override fun observeProfile(userId: String): Flow<PublicProfile?> =
        profileRepository.observeProfile(userId)
}
