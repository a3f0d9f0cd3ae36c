/*
 * Stores a session token by passing it unchanged to StreamProvider.setSessionToken.
 */
package app.auth7

import app.player.stream.StreamProvider

class AuthTokenSaverImpl(
    private val repository: StreamProvider,
) : AuthTokenSaver {
    override fun saveToken(token: String) {
        repository.setSessionToken(token)
    }
}
