package auth.usecase

import kotlinx.coroutines.flow.Flow

interface SelteviaTokenWriteUseCase {
    /**
     * Stores the token; the flow emits the String the write returns.
     */
    fun execute(token: String): Flow<String>
}
