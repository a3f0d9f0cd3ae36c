/*
 * Suspending check of a username that returns the lookup's ResponseState.
 */
package app.profile.usecase

import auth.username.ResponseState

interface UsernameValidationUseCase {
    suspend fun validateUsername(username: String): ResponseState
}
