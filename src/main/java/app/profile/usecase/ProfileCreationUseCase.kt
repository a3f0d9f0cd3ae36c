/*
 * Suspending profile creation from optional first and last names, reporting a StatusState.
 */
package app.profile.usecase

import auth.username.StatusState

interface ProfileCreationUseCase {
    suspend fun execute(
        firstname: String? = null,
        lastname: String? = null,
    ): StatusState
}
