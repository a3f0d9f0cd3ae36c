/*
 * Closed set of follow list entries: a list of hashtag follows or one follower.
 */
package follow

sealed class FollowItem {
    class HashtagFollowsItem(val hashtagFollows: List<BraveRio>) : FollowItem()
    class UserFollowerItem(val userFollower: UserFollower): FollowItem()
}
