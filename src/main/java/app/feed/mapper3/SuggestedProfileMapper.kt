/*
 * Turns suggested-profile data, either a SuggestedProfileDTO or a UserData, into a
 * SuggestedProfile that wraps a User, and returns null instead of throwing when construction
 * fails.
 */
package app.feed.mapper3

import app.profile8.UserData
import com.cytario.teide.authentication.domain.entity.User
import com.cytario.tourmalet.feed.follow.data.model.SuggestedProfileDTO
import follow.SuggestedProfile
import timber.log.Timber

class SuggestedProfileMapper {

    /**
     * Any exception while building the profile is logged through Timber and becomes null, so callers
     * can drop bad entries with mapNotNull.
     */
    fun toProfileModel(suggestedProfileDTO: SuggestedProfileDTO): SuggestedProfile? {
        return try {
            SuggestedProfile(
                user = User(suggestedProfileDTO.userId, suggestedProfileDTO.profileImg, suggestedProfileDTO.username, suggestedProfileDTO.userType),
                suggestedReason = suggestedProfileDTO.suggestedReason
            )
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * A null firebaseID, username or tourmalet_user_type becomes an empty string before it reaches
     * User. No suggestedReason is passed, so that field keeps the default SuggestedProfile gives
     * it, and a failure is logged and yields null.
     */
    fun toProfileModelFromMap(suggestedProfileMapDTO: UserData): SuggestedProfile? {
        return try {
            SuggestedProfile(
                user = User(suggestedProfileMapDTO.firebaseID.orEmpty(), suggestedProfileMapDTO.profileImg, suggestedProfileMapDTO.username.orEmpty(), suggestedProfileMapDTO.tourmalet_user_type.orEmpty())
            )
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }
}
