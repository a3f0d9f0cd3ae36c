/*
 * Callbacks for following, unfollowing and sharing a profile.
 */
package profile3

interface ProfileActions {
    fun onFollow()
    fun onUnfollow()
    fun onShare()
}
