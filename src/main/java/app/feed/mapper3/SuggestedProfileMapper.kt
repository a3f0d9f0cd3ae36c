package app.feed.mapper3

import app.profile8.UserData
import com.cytario.teide.authentication.domain.entity.User
import com.cytario.tourmalet.feed.follow.data.model.SuggestedProfileDTO
import follow.SuggestedProfile
import ut0.a_2

class SuggestedProfileMapper {

    /**
     * Any exception while building the profile is passed to a_2.a.e and becomes null, so callers
     * can drop bad entries with mapNotNull.
     */
    fun toProfileModel(suggestedProfileDTO: SuggestedProfileDTO): SuggestedProfile? {
        return try {
            SuggestedProfile(
                user = User(suggestedProfileDTO.userId, suggestedProfileDTO.profileImg, suggestedProfileDTO.username, suggestedProfileDTO.userType),
                reason = suggestedProfileDTO.suggestedReason
            )
        } catch (e: Exception) {
            a_2.a.e(e)
            null
        }
    }

    /**
     * Like toProfileModel, but no reason is set, so SuggestedProfile's default reason applies.
     */
    fun toProfileModelFromMap(suggestedProfileMapDTO: UserData): SuggestedProfile? {
        return try {
            SuggestedProfile(
                user = User(suggestedProfileMapDTO.firebaseID2, suggestedProfileMapDTO.profileImg2, suggestedProfileMapDTO.username2, suggestedProfileMapDTO.tourmaletUserType)
            )
        } catch (e: Exception) {
            a_2.a.e(e)
            null
        }
    }
}
