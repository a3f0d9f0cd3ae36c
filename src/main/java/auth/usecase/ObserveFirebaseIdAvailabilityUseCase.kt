/*
 * Contract for a stream telling whether a Firebase id is available.
 */
package auth.usecase

import kotlinx.coroutines.flow.Flow

interface ObserveFirebaseIdAvailabilityUseCase {
    fun execute(): Flow<Boolean>
}
