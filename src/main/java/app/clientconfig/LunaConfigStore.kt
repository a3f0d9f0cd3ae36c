package app.clientconfig

/**
 * Typed view over persisted config: each property reads and writes one preference key, and a
 * missing string reads as empty.
 */
class LunaConfigStore(private val lunaPersistentStore: SharedPreferencesStore) {
    companion object {}

    var clientId: String
        get() = lunaPersistentStore.getString("lunaConfigClientId", "")
        set(value) = lunaPersistentStore.putString(
            "lunaConfigClientId",
            value
        )

    /**
     * The key differs from the property name; changing either key would orphan values already
     * saved.
     */
    var bid: String
        get() = lunaPersistentStore.getString("lunaConfigBrandId", "")
        set(value) = lunaPersistentStore.putString(
            "lunaConfigBrandId",
            value
        )

    var name: String
        get() = lunaPersistentStore.getString("lunaConfigName", "")
        set(value) = lunaPersistentStore.putString(
            "lunaConfigName",
            value
        )

    var apiAppName: String
        get() = lunaPersistentStore.getString("lunaConfigAppName", "")
        set(value) = lunaPersistentStore.putString(
            "lunaConfigAppName",
            value
        )

    var apiVersionName: String
        get() = lunaPersistentStore.getString("lunaConfigVersionName", "")
        set(value) = lunaPersistentStore.putString(
            "lunaConfigVersionName",
            value
        )

    var apiSite: String
        get() = lunaPersistentStore.getString("lunaConfigSite", "")
        set(value) = lunaPersistentStore.putString(
            "lunaConfigSite",
            value
        )

    var apiUrl: String
        get() = lunaPersistentStore.getString("lunaConfigUrl", "")
        set(value) = lunaPersistentStore.putString(
            "lunaConfigUrl",
            value
        )

    var realm: String
        get() = lunaPersistentStore.getString("lunaConfigRealm", "")
        set(value) = lunaPersistentStore.putString(
            "lunaConfigRealm",
            value
        )

    /**
     * Unlike the others, this key has no lunaConfig prefix; keep it unchanged so saved values
     * still load.
     */
    var siteIdKey: String
        get() = lunaPersistentStore.getString("siteIdKey", "")
        set(value) = lunaPersistentStore.putString("siteIdKey", value)

    /**
     * Persisted under mainTerritoryCode, not a key matching the property name.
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
     * Defaults to false when never set; writes use apply, so they reach disk asynchronously.
     */
    var isForceSelteviaChallenge: Boolean
        get() = lunaPersistentStore.getBoolean("forceSelteviaChallenge", false)
        set(forceSelteviaChallenge) = lunaPersistentStore.putBoolean(
            "forceSelteviaChallenge",
            forceSelteviaChallenge
        )

}
