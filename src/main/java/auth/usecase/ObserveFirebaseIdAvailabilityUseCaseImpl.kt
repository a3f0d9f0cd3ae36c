/*
 * Maps each Firebase id result from the repository to true for FirebaseIdSuccess, and false for
 * any other result.
 */
package auth.usecase

import app.auth4.AuthRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import profile4.FirebaseIdResult

class ObserveFirebaseIdAvailabilityUseCaseImpl(
    private val repo: AuthRepository,
) : ObserveFirebaseIdAvailabilityUseCase {

    override fun execute(): Flow<Boolean> {
        return repo.observeFirebaseId().map { result ->
            result is FirebaseIdResult.FirebaseIdSuccess
        }
    }
}
