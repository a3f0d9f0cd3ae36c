package player.userdata

import io.reactivex.Completable as b_2
import player.preferences.PlayerPreferencesRepository

class PlayerUserDataDeleter(private val playerUserDataRepository: PlayerPreferencesRepository) {
    /**
     * Delegates straight to refreshPreferences with the same profileId, nothing else.
     */
    fun deletePlayerUserData(profileId: String): b_2 {
        return playerUserDataRepository.refreshPreferences(profileId)
    }
}
