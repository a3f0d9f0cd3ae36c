/*
 * Contract for starting observation of a user's follow data within a coroutine scope that the
 * caller supplies.
 */
package app.follow

import kotlinx.coroutines.CoroutineScope

interface StartObservingFollowingUseCase {
    fun startObservingFollowing(
        userId: String,
        startingScope: CoroutineScope,
    )
}
