/*
 * Declares a flow-based check of whether a named hashtag is followed.
 */
package app.follow

import kotlinx.coroutines.flow.Flow

interface BraveRioStatusUseCase {
    fun isHashtagFollowed(
        hashtagName: String,
    ): Flow<Result<Boolean>>
}
