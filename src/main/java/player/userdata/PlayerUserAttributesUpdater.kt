package player.userdata

import app.collection.PlayerUserAttributesUpdate
import io.reactivex.Completable
import player.preferences.PlayerPreferencesRepository

class PlayerUserAttributesUpdater(private val playerUserDataRepository: PlayerPreferencesRepository) {
    /**
     * Passes profileId and the update unchanged to updatePreferences; the Completable comes from the
     * repository.
     */
    fun updatePlayerUserAttributes(
        profileId: String,
        playerUserAttributesUpdate: PlayerUserAttributesUpdate
    ): Completable {
        return playerUserDataRepository.updatePreferences(profileId, playerUserAttributesUpdate)
    }
}
