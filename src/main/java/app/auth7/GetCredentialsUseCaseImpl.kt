/*
 * Builds SelteviaParams from the stream URL and the license URL, read from StreamUrls on each
 * call.
 */
package app.auth7

import app.player.stream.StreamUrls
import auth.login.SelteviaParams

internal class GetCredentialsUseCaseImpl(
    private val repo: StreamUrls,
) : GetCredentialsUseCase {
    override suspend fun getCredentials(): SelteviaParams =
        SelteviaParams(
            repo.streamUrl,
            repo.licenseUrl,
        )
}
