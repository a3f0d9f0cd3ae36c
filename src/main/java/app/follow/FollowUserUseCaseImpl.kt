/*
 * Follows a user by returning FollowRepository's follow flow, with a performance trace named
 * UC_FollowUser around the call.
 */
package app.follow

import follow.UserFollower
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import perf.PerfTracer
import social.follow.FollowRepository
import timber.log.Timber

class FollowUserUseCaseImpl(
    private val userFollowersRepository: FollowRepository,
) : FollowUserUseCase {
    override fun execute(userToFollow: UserFollower): Flow<Result<Unit>> {
        val trace = PerfTracer.startTrace("UC_FollowUser")
        val result =
            userFollowersRepository.follow(userToFollow)
                .catch {
                    Timber.d("Error FollowUserUseCaseImpl ${it.cause} ${it.message}")
                }
        trace.stop()
        return result
    }
}
