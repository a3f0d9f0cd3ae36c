/*
 * Refreshes the sonic token by delegating to the token repository.
 */
package app.session2

import app.auth.repository.SonicTokenRepo

class SonicTokenRefresher(private val sonicTokenRepo: SonicTokenRepo,
) {
    suspend fun refresh() {
        sonicTokenRepo.refreshToken()
    }
}
