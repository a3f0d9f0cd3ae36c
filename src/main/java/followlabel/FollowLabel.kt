/*
 * Represents a follow label as either descriptive text or a user follower.
 */
package followlabel

import follow.UserFollower

sealed class FollowLabel {
    class TextLabel(val description: String, val addSuffix: Boolean) : FollowLabel()
    class FollowerLabel(val userFollower: UserFollower) : FollowLabel()
}
