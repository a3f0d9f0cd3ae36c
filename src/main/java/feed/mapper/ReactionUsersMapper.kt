package feed.mapper

import app.feed.model.ReactionUser
import app.feed.model2.ReactionUserUI
import follow.UserFollower

/**
 * Turns the users who reacted to a post into list rows, and a row back into the user to follow.
 */
class ReactionUsersMapper {

    /**
     * Marks each user with whether the current user follows them; the current user's own row gets
     * no follow button.
     */
    fun combine(users: List<ReactionUser>, following: List<UserFollower>, currentUserId: String): List<ReactionUserUI> {
        val followingIds = following.mapTo(HashSet()) { it.id }
        return users.map { user ->
            ReactionUserUI(
                created = user.created,
                userId = user.userId,
                username = user.username,
                profileImg = user.profileImg,
                isVerified = user.isVerified,
                reaction = user.reaction,
                isFollowing = user.userId in followingIds,
                followButtonVisible = user.userId != currentUserId,
            )
        }
    }

    fun toUserFollower(user: ReactionUserUI) = UserFollower(
        id = user.userId,
        username = user.username,
        avatar = user.profileImg,
        isVerified = user.isVerified,
    )
}
