/*
 * Each collection of the flow calls refreshToken once and emits the token as Result.success; an
 * exception thrown by the repository reaches the collector instead of becoming a failure.
 */
package app.auth

import app.auth.repository.SonicTokenRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class RefreshSonicTokenUseCaseImpl(private val sonicTokenRepository: SonicTokenRepo) :
    RefreshSonicTokenUseCase {
    override suspend fun execute(): Flow<Result<String>> = flow {

        emit(Result.success(sonicTokenRepository.refreshToken()))
    }
}
