package auth.usecase

import kotlinx.coroutines.flow.Flow

interface SelteviaTokenWriteUseCase {
    /**
     * Stores the token, a null one as empty; the flow emits the String the write returns.
     */
    fun writeToken(token: String?): Flow<String>
}
