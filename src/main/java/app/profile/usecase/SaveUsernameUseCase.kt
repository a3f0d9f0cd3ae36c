/*
 * Suspending call that saves a chosen username and reports a UsernameState.
 */
package app.profile.usecase

import auth.username.UsernameState

interface SaveUsernameUseCase {
    suspend fun execute(username: String): UsernameState
}
