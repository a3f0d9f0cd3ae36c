/*
 * Contract for loading a profile in a suspend call, reported as a ProfileState.
 */
package auth.usecase

import profile4.ProfileState

interface GetProfileUseCase {
    suspend fun execute(): ProfileState
}
