/*
 * Authenticates by passing the params straight to StreamProvider.fetchStream and returning its
 * AuthResult, adding no handling of its own.
 */
package app.auth7

import app.player.stream.StreamProvider
import auth.login.AuthResult
import auth.login.CredentialsProviderParams

internal class SonicAuthUseCaseImpl(
    private val sonicAuthRepository: StreamProvider,
) : SonicAuthUseCase {
    override suspend fun authenticate(provider: CredentialsProviderParams): AuthResult {
        return sonicAuthRepository.fetchStream(provider)
    }
}
