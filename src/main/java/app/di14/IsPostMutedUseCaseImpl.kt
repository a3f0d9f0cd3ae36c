/*
 * Checks whether a post is muted for the current user by resolving the user's id, fetching the
 * muted ids only when an id is available, and testing membership. Without an id the result is
 * false, and the trace is closed on every exit path.
 */
package app.di14

import logging.Logger
import performance.PerformanceMonitor
import auth.usecase.FirebaseIdStatusProvider
import auth.usecase.FirebaseIdStatusProvider.FirebaseIdStatus

class IsPostMutedUseCaseImpl(
    private val fetchMutedPostsIdsUseCase: FetchMutedPostsIdsUseCase,
    private val getFirebaseIdUseCase: FirebaseIdStatusProvider,
    private val performanceMonitor: PerformanceMonitor
) : IsPostMutedUseCase {
    override suspend fun execute(postId: String): Boolean {
        Logger.logInfo("UC_IsPostMuted executed")
        performanceMonitor.startTrace("UC_IsPostMuted")
        try {
        val id = getFirebaseIdUseCase.execute()
        return when (id) {
            is FirebaseIdStatus.Unavailable -> {
                return false
            }

            is FirebaseIdStatus.Available -> {
                val mutedIds = fetchMutedPostsIdsUseCase.execute(firebaseId = id.firebaseId.id)
                // For muted ids ["a", "b"] and postId "b" this yields true, and an empty list
                // always yields false.
                mutedIds.contains(postId)
            }
        }

        }finally {
           performanceMonitor.stopTrace("UC_IsPostMuted")

        }
    }
}
