/*
 * Builds the same UserFollower model from either a signed-in User or a PublicProfile.
 */
package app.profile.mapping

import app.profile6.PublicProfile
import com.cytario.teide.authentication.domain.entity.User
import follow.UserFollower

internal class UserProfileMapper {

    /**
     * A missing profile image becomes an empty avatar string, and no first or last name is passed,
     * so UserFollower's defaults apply for those.
     */
    fun fromUser(user: User) =
        UserFollower(
            id = user.firebaseID,
            username = user.username,
            avatar = user.profileImg ?: "",
            isVerified = user.isVerified()
        )

    /**
     * Verification here comes from hasValidUserType rather than an isVerified call, and the
     * profile's first and last names are copied across.
     */
    fun fromProfile(profile: PublicProfile): UserFollower {
        return UserFollower(
            id = profile.id,
            username = profile.username,
            avatar = profile.profileImg,
            isVerified = profile.hasValidUserType(),
            firstName = profile.firstName,
            lastName = profile.lastName
        )
    }

}
