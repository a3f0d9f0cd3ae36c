/*
 * Serves the following list from the follow repository, timed by a performance trace.
 */
package app.follow

import follow.UserFollower
import kotlinx.coroutines.flow.Flow
import perf.PerfTracer
import social.follow.FollowRepository

public class FollowingUseCaseImpl(
    private val userFollowersRepository: FollowRepository,
) : FollowingUseCase {
    override fun getFollowing(userId: String): Flow<List<UserFollower>> {
        val trace = PerfTracer.startTrace("UC_ObserveFollowing")

        // Delegates to getFollowers; the trace stops once the flow is returned, before anything
        // collects it.
        return userFollowersRepository
            .getFollowers(userId)
            .also { trace.stop() }
    }
}
