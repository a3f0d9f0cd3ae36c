/*
 * Unmutes a post for the current user by removing its id, as a one-element token list, through the
 * user repository. When no user id is available, nothing is removed and no error is raised, so a
 * missing id looks the same as success to the caller.
 */
package app.di14

import app.account2.UserRepository
import logging.Logger
import performance.PerformanceMonitor
import auth.usecase.FirebaseIdStatusProvider.FirebaseIdStatus
import auth.usecase.FirebaseIdStatusProvider

class UnmutePostUseCaseImpl(
    private val privateProfileRepo: UserRepository,
    private val getFirebaseIdUseCase: FirebaseIdStatusProvider,
    private val performanceMonitor: PerformanceMonitor
) : UnmutePostUseCase {
    override suspend fun execute(postId: String) {
        Logger.logInfo("UC_UnmutePost executed")
        performanceMonitor.startTrace("UC_UnmutePost")
        try {
            val id = getFirebaseIdUseCase.execute()
            when (id) {
                is FirebaseIdStatus.Available -> {
                    privateProfileRepo.removeTokens(
                        firebaseUserID = id.firebaseId.id,
                        tokens = listOf(postId)
                    )
                }

                else -> {
                    // Do nothing if no Firebase ID is available
                }
            }
        }finally {
            // Closes the trace even if id resolution or the removal throws.
            performanceMonitor.stopTrace("UC_UnmutePost")
        }

    }
}
