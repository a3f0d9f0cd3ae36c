/*
 * Converts follower DTOs into UserFollower models and back again, flattening the nested user
 * record into one flat model on the way in.
 */
package app.feed.mapper3

import com.cytario.teide.authentication.domain.entity.UserTypeHolder
import com.cytario.tourmalet.feed.follow.data.model.DisplayNameDTO
import com.cytario.tourmalet.feed.follow.data.model.UserFollowDTO
import com.cytario.tourmalet.feed.follow.data.model.UserFollowerDTO
import follow.UserFollower

class UserFollowerMapper() {

    fun mapFollowers(followersDTO: List<UserFollowerDTO>): List<UserFollower> {
        // A null profile image, or a missing display name or name part, becomes an empty string.
        // The follower's own _id becomes id, and isVerified comes from
        // UserTypeHolder.isVerifiedType on the nested user's userType.
        return followersDTO.map {
                UserFollower(
                    id = it._id,
                    username = it.user.username,
                    avatar = it.user.profileImage ?: "",
                    isVerified = UserTypeHolder.isVerifiedType(it.user.userType),
                    firstName = it.user.displayName?.firstName ?: "",
                    lastName = it.user.displayName?.lastName ?: ""
                )
        }
    }

    /**
     * This does not exactly reverse mapFollowers. id fills both id fields, verified is not
     * carried back, and empty strings stay empty rather than returning to null.
     */
    fun toFollowerDTO(user: UserFollower): UserFollowerDTO {
        return with(user) {
            UserFollowerDTO(
                user = UserFollowDTO(
                    displayName = DisplayNameDTO(
                        firstName = firstName,
                        lastName = lastName
                    ),
                    profileImage = avatar,
                    username = username,
                    id = id
                ),
                _id = id
            )
        }
    }
}
