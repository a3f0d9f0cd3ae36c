package player.userdata

import app.collection.PlayerUserAttributesUpdate
import io.reactivex.Completable as b_2
import player.preferences.PlayerPreferencesRepository

class PlayerUserAttributesUpdater(private val playerUserDataRepository: PlayerPreferencesRepository) {
    /**
     * Passes profileId and the update unchanged to updatePreferences; the b_2 comes from the
     * repository.
     */
    fun updatePlayerUserAttributes(
        profileId: String,
        playerUserAttributesUpdate: PlayerUserAttributesUpdate
    ): b_2 {
        return playerUserDataRepository.updatePreferences(profileId, playerUserAttributesUpdate)
    }
}
