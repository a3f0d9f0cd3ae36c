package app.usecase

import kotlinx.coroutines.flow.Flow
import profile.model.AuthState

/**
 * Use case with flow
 */
interface FlowUseCase {
    /**
     * Execute the Use case
     */
    fun execute(): Flow<AuthState>
}
