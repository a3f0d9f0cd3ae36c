/*
 * Contract for reading, refreshing and updating a profile's player preferences as Rx streams.
 */
package player.preferences

import app.collection.PlayerUserAttributes
import app.collection.PlayerUserAttributesUpdate
import io.reactivex.Completable
import io.reactivex.Single

interface PlayerPreferencesRepository {
    fun getPreferences(profileId: String): Single<PlayerUserAttributes>
    fun refreshPreferences(profileId: String): Completable
    fun updatePreferences(profileId: String, update: PlayerUserAttributesUpdate): Completable
}
