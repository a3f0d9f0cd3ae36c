package vellalio

import app.clientconfig.LunaConfigStore

class LunaConfigAccessor(private val lunaConfigurationDataStore: LunaConfigStore) {

    /**
     * Reads and writes mainTerritoryCode, while defaultLanguageTag below uses siteIdKey.
     */
    val siteId: String
        get() = lunaConfigurationDataStore.mainTerritoryCode
    val defaultLanguageTag: String
        get() = lunaConfigurationDataStore.siteIdKey

    fun setSiteId(value: String) {
        lunaConfigurationDataStore.mainTerritoryCode = value
    }

    fun setDefaultLanguageTag(value: String) {
        lunaConfigurationDataStore.siteIdKey = value
    }
}
