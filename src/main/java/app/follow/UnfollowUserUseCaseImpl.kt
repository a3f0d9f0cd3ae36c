/*
 * Unfollows a user by passing the wrapped id to FollowRepository.unfollow and returning that flow,
 * with a trace named UC_UnFollowUser around the call.
 */
package app.follow

import profile4.UserId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import perf.PerfTracer
import social.follow.FollowRepository
import timber.log.Timber

/**
 * Use case to unfollow a user.
 */
class UnfollowUserUseCaseImpl(
    private val userFollowersRepository: FollowRepository,
) : UnfollowUserUseCase {
    override fun execute(userToUnfollow: UserId): Flow<Result<Unit>> {
        val trace = PerfTracer.startTrace("UC_UnFollowUser")
        val result =
            userFollowersRepository.unfollow(userToUnfollow.id)
                .catch {
                    Timber.d("Error UnFollowUserUseCaseImpl ${it.cause} ${it.message}")
                }
        trace.stop()
        return result
    }
}
