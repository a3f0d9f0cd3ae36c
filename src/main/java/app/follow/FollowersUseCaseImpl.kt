/*
 * Serves a user's followers flow from the follow repository, timed by a performance trace.
 */
package app.follow

import follow.UserFollower
import kotlinx.coroutines.flow.Flow
import perf.PerfTracer
import social.follow.FollowRepository

public class FollowersUseCaseImpl(
    private val userFollowersRepository: FollowRepository,
) : FollowersUseCase {
    override fun getFollowers(userId: String): Flow<List<UserFollower>> {
        val trace = PerfTracer.startTrace("UC_ObserveFollowers")

        // Delegates to getFollowing; the trace stops once the flow is returned, before anything
        // collects it.
        return userFollowersRepository
            .getFollowing(userId)
            .also { trace.stop() }
    }
}
