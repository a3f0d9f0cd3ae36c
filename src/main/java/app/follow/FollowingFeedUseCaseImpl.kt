package app.follow

import follow.FollowItem
import follow.BraveRio
import follow.UserFollower
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import social.follow.HashtagRepository

public class FollowingFeedUseCaseImpl(
    private val followingUseCase: FollowingUseCase,
    private val braveRioRepository: HashtagRepository,
) : FollowingFeedUseCase {

    /**
     * Observes followed users and hashtags for a given [userId].
     *
     * @param userId unique identifier of the user
     * @return flow of the combined following lists
     */
    override fun observeFollowedUsers(userId: String): Flow<List<FollowItem>> {
        // Set by onStart each time the flow is collected, before any list reaches map, so the
        // hashtag result is ready when the first user list arrives.
        var hashtagFollows: Result<List<BraveRio>>? = null
        return followingUseCase.getFollowing(userId)
            .onStart {
                hashtagFollows = braveRioRepository.fetchUserFollows(userId)
            }
            .map { followingList: List<UserFollower> ->
                val list = followingList.map { FollowItem.UserFollowerItem(it) }
                    .toMutableList<FollowItem>()
                // Put the hashtag follows first, if they were fetched successfully
                hashtagFollows?.let {
                    if (it.isSuccess) {
                        // A failed fetch leaves only user items; the user order from the upstream
                        // list is kept.
                        list.add(0, FollowItem.HashtagFollowsItem(it.getOrThrow()))
                    }
                }

                list
            }
    }
}
