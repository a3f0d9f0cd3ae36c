/*
 * Maps the repository's Firebase ID results to plain user IDs, running the upstream on the given
 * dispatcher.
 */
package auth.usecase

import app.auth4.AuthRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import profile4.FirebaseIdResult
import profile4.UserId

class ObserveFirebaseIdUseCaseImpl(
    private val repo: AuthRepository,
    private val dispatcher: CoroutineDispatcher
) : ObserveProfileUseCase {

    /**
     * mapNotNull drops each FirebaseIdError instead of ending the flow, so collectors see only
     * successful IDs.
     */
    override fun execute(): Flow<UserId> =
        repo.observeFirebaseId().mapNotNull {
            when (it) {
                is FirebaseIdResult.FirebaseIdSuccess -> {
                    it.firebaseId
                }
                is FirebaseIdResult.FirebaseIdError -> {
                    null
                }
            }
        }.flowOn(dispatcher)
}
