/*
 * Deletion delegates to the repository's refreshPreferences for the profile and returns that
 * Completable unchanged.
 */
package player.userdata

import io.reactivex.Completable
import player.preferences.PlayerPreferencesRepository

class PlayerUserDataDeleter(private val playerUserDataRepository: PlayerPreferencesRepository) {
    fun deletePlayerUserData(profileId: String): Completable {
        return playerUserDataRepository.refreshPreferences(profileId)
    }
}
