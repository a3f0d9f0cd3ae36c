package player.userdata

import app.collection.PlayerUserAttributes
import io.reactivex.Single as w_2
import player.preferences.PlayerPreferencesRepository

class PlayerUserDataQuery(private val playerUserDataRepository: PlayerPreferencesRepository) {
    /**
     * Delegates straight to getPreferences for profileId, with no caching or mapping.
     */
    fun fetchPlayerUserData(profileId: String): w_2<PlayerUserAttributes> {
        return playerUserDataRepository.getPreferences(profileId)
    }
}
