/*
 * Starts observing a user's follow data by handing the user id and the caller's scope to
 * FollowRepository.refresh, with a performance trace named UC_StartObservingFollowing around the
 * call.
 */
package app.follow

import kotlinx.coroutines.CoroutineScope
import perf.PerfTracer
import social.follow.FollowRepository

class StartObservingFollowingUseCaseImpl(
    private val userFollowersRepository: FollowRepository,
) : StartObservingFollowingUseCase {
    override fun startObservingFollowing(
        userId: String,
        startingScope: CoroutineScope,
    ) {
        val trace = PerfTracer.startTrace("UC_StartObservingFollowing")
        userFollowersRepository.refresh(userId, startingScope)
        trace.stop()
    }
}
