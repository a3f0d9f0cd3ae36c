/*
 * Contract for handing a list of followed users to a cache.
 */
package app.feed.usecase

import follow.UserFollower

interface UpdateFollowingCacheUseCase {

    suspend fun cacheFollowing(following: List<UserFollower>)
}
