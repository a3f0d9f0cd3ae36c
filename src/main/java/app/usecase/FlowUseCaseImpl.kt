package app.usecase

import app.auth4.AuthRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import profile.model.AuthState

/**
 * Use case observing the user's logged status
 * @param repository - repository providing the status flow
 * @param dispatcher - CoroutineDispatcher the flow runs on
 */
class FlowUseCaseImpl(
    private val repository: AuthRepository,
    private val dispatcher: CoroutineDispatcher,
) : FlowUseCase {
    /**
     * Execute the Use case
     */
    override fun execute(): Flow<AuthState> {
        // flowOn moves only the repository's upstream work to the dispatcher. The collector still
        // runs in its own context.
        return repository.observeUserLoggedStatus().flowOn(dispatcher)
    }
}
