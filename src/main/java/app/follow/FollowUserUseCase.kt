package app.follow

import follow.UserFollower
import kotlinx.coroutines.flow.Flow

/**
 * Use case to follow a user.
 */
interface FollowUserUseCase {
    /**
     * Returns a Flow of results; callers collect it to see the outcome.
     */
    fun execute(userToFollow: UserFollower): Flow<Result<Unit>>
}
