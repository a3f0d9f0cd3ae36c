/*
 * Keeps the user's id, name, selected profile, products, entitlement flag and location details in
 * the persistent preferences store, each under its own fixed key. Values are written one at a time
 * through setters, and the id and selected profile can also be read back or observed for later
 * changes.
 */
package app.session

import app.clientconfig.SharedPreferencesStore
import io.reactivex.Observable

class UserSessionStore(
    private val lunaPersistentStore: SharedPreferencesStore
) {
    /**
     * Each setter overwrites whatever was stored under its key, with no check on the value.
     */
    fun setCurrentLocationSovereignTerritory(value: String) =
        lunaPersistentStore.putString(CURRENT_LOCATION_SOVEREIGN_TERRITORY, value)

    fun setCurrentLocationTerritory(value: String) =
        lunaPersistentStore.putString(CURRENT_LOCATION_TERRITORY, value)

    fun setHasEntitlements(value: Boolean) =
        lunaPersistentStore.putBoolean(HAS_ENTITLEMENTS, value)

    fun setUserLocatedInEu(value: Boolean) =
        lunaPersistentStore.putBoolean(IS_USER_LOCATED_IN_EU, value)

    fun setVerifiedHomeTerritoryHint(value: String) =
        lunaPersistentStore.putString(VERIFIED_HOME_TERRITORY_HINT, value)

    fun setUserProducts(products: Set<String>) =
        lunaPersistentStore.putStringSet(USER_PRODUCTS, products)

    fun setUserId(userId: String) =
        lunaPersistentStore.putString(USER_ID_KEY, userId)

    fun setUserName(userName: String) =
        lunaPersistentStore.putString(USER_NAME_KEY, userName)

    fun setSelectedProfileId(userSelectedProfileId: String) =
        lunaPersistentStore.putString(SELECTED_PROFILE_ID_KEY, userSelectedProfileId)

    /**
     * A value that was never saved reads back as the empty string, so an empty result means none
     * is stored.
     */
    fun getUserId(): String =
        lunaPersistentStore.getString(USER_ID_KEY, "")

    fun getSelectedProfileId(): String =
        lunaPersistentStore.getString(SELECTED_PROFILE_ID_KEY, "")

    /**
     * These streams watch the same keys that setSelectedProfileId and setUserId write.
     */
    fun observeSelectedProfileId(): Observable<String> =
        lunaPersistentStore.observeKey(SELECTED_PROFILE_ID_KEY)

    fun observeUserId(): Observable<String> =
        lunaPersistentStore.observeKey(USER_ID_KEY)

    /**
     * Renaming any key leaves values saved under the old name unreadable through this class.
     */
    private companion object {
        private const val CURRENT_LOCATION_SOVEREIGN_TERRITORY = "CURRENT_LOCATION_SOVEREIGN_TERRITORY"
        private const val CURRENT_LOCATION_TERRITORY = "CURRENT_LOCATION_TERRITORY"
        private const val HAS_ENTITLEMENTS = "HAS_ENTITLEMENTS"
        private const val IS_USER_LOCATED_IN_EU = "IS_USER_LOCATED_IN_EU"
        private const val USER_ID_KEY = "USER_ID"
        private const val USER_NAME_KEY = "USER_NAME"
        private const val VERIFIED_HOME_TERRITORY_HINT = "VERIFIED_HOME_TERRITORY_HINT"
        private const val SELECTED_PROFILE_ID_KEY = "SELECTED_PROFILE_ID_KEY"
        private const val USER_PRODUCTS = "USER_PRODUCTS"
    }
}
