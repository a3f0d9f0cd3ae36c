/*
 * Holds follower, following and post counts, each nullable and defaulting to null.
 */
package app.profile6

class ProfileStats(
    val followers: Int? = null,
    val following: Int? = null,
    val posts: Int? = null,
)
