/*
 * Stores and loads player preferences per profile in a shared-preferences store, one key for each
 * profile.
 */
package player.preferences

import app.clientconfig.SharedPreferencesStore
import app.collection.PlayerUserAttributes
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PlayerPreferencesCache(private val store: SharedPreferencesStore) {

    private fun cacheKey(profileId: String) = "${PLAYER_USER_ATTRIBUTES_KEY}_$profileId"

    /**
     * An empty string is the missing marker, so an absent key returns null; a stored value is
     * parsed as JSON with Gson.
     */
    fun getPreferences(profileId: String): PlayerUserAttributes? {
        return store.getString(cacheKey(profileId), "")
            .takeIf { it.isNotEmpty() }
            ?.let { userAttributesJson ->
                Gson().fromJson(userAttributesJson, PreferencesTypeToken().type)
            }
    }

    fun savePreferences(attributes: PlayerUserAttributes, profileId: String) {
        // Uses the same per-profile key that getPreferences reads from.
        store.putObject(cacheKey(profileId), attributes)
    }

    /**
     * Gives Gson the concrete target type for parsing.
     */
    private class PreferencesTypeToken : TypeToken<PlayerUserAttributes>()

    private companion object {
        private const val PLAYER_USER_ATTRIBUTES_KEY = "PLAYER_USER_ATTRIBUTES"
    }
}
