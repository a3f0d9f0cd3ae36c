/*
 * Fetches a stream from credentials provider params, and accepts a session token.
 */
package app.player.stream

import auth.login.AuthResult
import auth.login.CredentialsProviderParams

interface StreamProvider {
    suspend fun fetchStream(provider: CredentialsProviderParams): AuthResult

    fun setSessionToken(sessionToken: String)
}
