/*
 * Fetches a profile's PlayerUserAttributes by returning the repository's getPreferences Single
 * directly, with no mapping, caching or error handling.
 */
package player.userdata

import app.collection.PlayerUserAttributes
import io.reactivex.Single
import player.preferences.PlayerPreferencesRepository

class PlayerUserDataQuery(private val playerUserDataRepository: PlayerPreferencesRepository) {
    fun fetchPlayerUserData(profileId: String): Single<PlayerUserAttributes> {
        return playerUserDataRepository.getPreferences(profileId)
    }
}
