/*
 * Contract exposing a Flow of UserId values, taking no parameters.
 */
package auth.usecase

import kotlinx.coroutines.flow.Flow
import profile4.UserId

interface ObserveProfileUseCase {
    fun execute(): Flow<UserId>
}
