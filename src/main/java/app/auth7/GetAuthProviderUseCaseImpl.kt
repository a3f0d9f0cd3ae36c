/*
 * Fetches the stream result and maps it to an AuthInput that carries only the username. No
 * password is read here.
 */
package app.auth7

import app.error5.WrappedException
import app.player.stream.StreamFetcher
import auth.login.AuthInput
import timber.log.Timber

internal class GetAuthProviderUseCaseImpl(
    private val sonicUserRepository: StreamFetcher,
) : GetAuthProviderUseCase {
    override suspend fun getAuthProvider(): AuthInput =
        sonicUserRepository.fetchStreamResult().fold(
            onSuccess = {
                if (it.usernamePasswordProvider.username.isNotEmpty()) {
                    AuthInput.UsernamePassword(it.usernamePasswordProvider.username)
                } else {
                    // An empty username yields the same Empty as a failed fetch, which is only
                    // logged, so callers cannot tell them apart.
                    AuthInput.Empty
                }
            },
            onFailure = {
                Timber.e(WrappedException(it))
                AuthInput.Empty
            },
        )
}
