/*
 * A single suspending action, which ResetFirebaseUseCaseImpl implements to reset the session.
 */
package app.session2

interface TokenRefresher {
    suspend fun execute()
}
