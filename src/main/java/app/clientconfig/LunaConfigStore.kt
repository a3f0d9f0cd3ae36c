/*
 * Exposes client config values as typed properties: IDs, names, URL, site, realm, territory data
 * and a challenge flag. Each property reads and writes straight through SharedPreferencesStore,
 * with no caching here. A read therefore sees a write at once, because the store's apply updates
 * the in-memory preferences before it persists them in the background.
 */
package app.clientconfig

class LunaConfigStore(private val lunaPersistentStore: SharedPreferencesStore) {
    companion object {}

    /**
     * Every string getter falls back to an empty string, so an unset key and a stored empty value
     * read the same. The key text must stay fixed, or values saved earlier are no longer found.
     */
    var lunaConfigClientId: String
        get() = lunaPersistentStore.getString("lunaConfigClientId", "")
        set(value) = lunaPersistentStore.putString(
            "lunaConfigClientId",
            value
        )

    var lunaConfigBrandId: String
        get() = lunaPersistentStore.getString("lunaConfigBrandId", "")
        set(value) = lunaPersistentStore.putString(
            "lunaConfigBrandId",
            value
        )

    var lunaConfigName: String
        get() = lunaPersistentStore.getString("lunaConfigName", "")
        set(value) = lunaPersistentStore.putString(
            "lunaConfigName",
            value
        )

    var lunaConfigAppName: String
        get() = lunaPersistentStore.getString("lunaConfigAppName", "")
        set(value) = lunaPersistentStore.putString(
            "lunaConfigAppName",
            value
        )

    var lunaConfigVersionName: String
        get() = lunaPersistentStore.getString("lunaConfigVersionName", "")
        set(value) = lunaPersistentStore.putString(
            "lunaConfigVersionName",
            value
        )

    var lunaConfigSite: String
        get() = lunaPersistentStore.getString("lunaConfigSite", "")
        set(value) = lunaPersistentStore.putString(
            "lunaConfigSite",
            value
        )

    var lunaConfigUrl: String
        get() = lunaPersistentStore.getString("lunaConfigUrl", "")
        set(value) = lunaPersistentStore.putString(
            "lunaConfigUrl",
            value
        )

    var lunaConfigRealm: String
        get() = lunaPersistentStore.getString("lunaConfigRealm", "")
        set(value) = lunaPersistentStore.putString(
            "lunaConfigRealm",
            value
        )

    var siteIdKey: String
        get() = lunaPersistentStore.getString("siteIdKey", "")
        set(value) = lunaPersistentStore.putString("siteIdKey", value)

    /**
     * The property name and the stored key differ: this property uses "mainTerritoryCode", so
     * renaming that key would orphan values already saved.
     */
    var mainTerritoryKey: String
        get() = lunaPersistentStore.getString("mainTerritoryCode", "")
        set(value) = lunaPersistentStore.putString(
            "mainTerritoryCode",
            value
        )

    var homeTerritoryHint: String
        get() = lunaPersistentStore.getString("homeTerritoryHint", "")
        set(value) = lunaPersistentStore.putString(
            "homeTerritoryHint",
            value
        )

    /**
     * Reads false until a value has been stored under this key.
     */
    var isForceSelteviaChallenge: Boolean
        get() = lunaPersistentStore.getBoolean("forceSelteviaChallenge", false)
        set(forceSelteviaChallenge) = lunaPersistentStore.putBoolean(
            "forceSelteviaChallenge",
            forceSelteviaChallenge
        )

}
