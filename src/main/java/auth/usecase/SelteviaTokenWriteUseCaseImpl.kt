package auth.usecase

import app.auth9.SelteviaTokenRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SelteviaTokenWriteUseCaseImpl(
    private val selteviaTokenRepository: SelteviaTokenRepository
) : SelteviaTokenWriteUseCase {

    override fun writeToken(token: String?): Flow<String> {
        // A cold flow, so addToken runs on each collection, not on calling writeToken.
        return flow {
            emit(selteviaTokenRepository.addToken(token.orEmpty()))
        }
    }
}
