package publicprofile.repository

import app.profile6.PublicProfile
import auth.username.ResponseState
import auth.username.StatusState
import auth.username.UsernameState
import kotlinx.coroutines.flow.Flow

/**
 * Public profile data: display name checks, username lookups and saves, and the observed profile.
 */
interface ProfileRepository {
    suspend fun createProfile(firstname: String?, lastname: String?): StatusState

    suspend fun lookupProfile(fullName: String?, email: String? = null): ResponseState

    suspend fun saveUsername(username: String?): UsernameState

    fun observeProfile(userId: String): Flow<PublicProfile>
}
