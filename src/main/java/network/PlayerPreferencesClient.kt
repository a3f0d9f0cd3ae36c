package network

import app.showvideo.UserIdProvider
import player.preferences.PlayerPreferencesRepository

/**
 * The client that LunaSdk's init chain syncs (its syncUserPreferences step, after the user language):
 * the selected profile's player preferences are fetched from the backend into the local cache. A session
 * without a selected profile has none to fetch (the repository completes at once).
 */
class PlayerPreferencesClient(
    private val playerPreferences: PlayerPreferencesRepository,
    private val userIdProvider: UserIdProvider,
) : HttpClient {
    override fun sync() = playerPreferences.refreshPreferences(userIdProvider.getUserId()).blockingAwait()
}
