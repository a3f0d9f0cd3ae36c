package app.follow

import profile4.UserId
import kotlinx.coroutines.flow.Flow

/**
 * Use case to unfollow a user.
 */
interface UnfollowUserUseCase {
    /**
     * Takes a UserId wrapper; the implementation passes only its id on.
     */
    fun execute(userToUnfollow: UserId): Flow<Result<Unit>>
}
