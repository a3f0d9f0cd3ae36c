/*
 * Suspending call that picks and saves a generated username, reporting a UsernameState.
 */
package app.profile.usecase

import auth.username.UsernameState

interface SaveAutoGenerateUsernameUseCase {
    suspend fun execute(): UsernameState
}
