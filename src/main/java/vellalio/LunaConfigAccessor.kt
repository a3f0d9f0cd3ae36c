/*
 * Wraps two config store keys as a site ID and a default language tag, each getter paired with a
 * setter on the same key.
 */
package vellalio

import app.clientconfig.LunaConfigStore

class LunaConfigAccessor(private val lunaConfigurationDataStore: LunaConfigStore) {

    /**
     * Reads and writes mainTerritoryKey, while defaultLanguageTag below uses siteIdKey.
     */
    val siteId: String
        get() = lunaConfigurationDataStore.mainTerritoryKey
    val defaultLanguageTag: String
        get() = lunaConfigurationDataStore.siteIdKey

    /**
     * Stores the value as given, with no empty or equality check.
     */
    fun setSiteId(value: String) {
        lunaConfigurationDataStore.mainTerritoryKey = value
    }

    fun setDefaultLanguageTag(value: String) {
        lunaConfigurationDataStore.siteIdKey = value
    }
}
