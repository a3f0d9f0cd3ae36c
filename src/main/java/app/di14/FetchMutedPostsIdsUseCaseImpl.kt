/*
 * Returns the muted post ids from the repository's current profile and falls back to an empty list
 * whenever the lookup is not a success. Logging and a named trace wrap every call, and the finally
 * block closes the trace on each exit path.
 */
package app.di14

import app.account2.UserRepository
import performance.PerformanceMonitor
import logging.Logger
import profile4.ProfileResult

class FetchMutedPostsIdsUseCaseImpl(
    private val privateProfileRepository: UserRepository,
    private val performanceMonitor: PerformanceMonitor,
) : FetchMutedPostsIdsUseCase {
    override suspend fun execute(firebaseId: String): List<String> {
        Logger.logInfo("UC_FetchMutedPostsIds executed")
        performanceMonitor.startTrace("UC_FetchMutedPostsIds")
        return try {
            when (val result = privateProfileRepository.getProfile()) {
                is ProfileResult.ProfileSuccess -> {
                    // A success whose muted list is null also yields an empty list.
                    result.profile.mutedPostIds?: emptyList<String>()
                }

                else -> {
                    return emptyList<String>()
                }
            }
        }finally {
            performanceMonitor.stopTrace("UC_FetchMutedPostsIds")
        }
    }
}
