/*
 * Chooses the remote-config API version from the stored personalisation flag. It also reads and
 * writes the personalisation and OneTrust flags in KeyValueStore.
 */
package app.settings2

import app.preferences.KeyValueStore
import config.remote.RemoteConfigReader

class MagicApiSettings(
    private val appPreferences: KeyValueStore,
    private val remoteConfigReader: RemoteConfigReader,
) {

    val apiVersion: String
        get() = if (appPreferences.getBoolean("contentPersonalisation", true)) {
            magicApiVersion
        } else {
            magicApiVersionNonPersonalized
        }

    /**
     * Lazy, so the remote value is fetched once on first use and later config changes are not
     * picked up.
     */
    private val magicApiVersion: String by lazy {
        remoteConfigReader.getString("magicApiVersion")
    }

    private val magicApiVersionNonPersonalized: String by lazy {
        remoteConfigReader.getString("magicApiVersionNonPersonalized")
    }

    fun isOneTrustAccepted(): Boolean = appPreferences.getBoolean("oneTrustStatus", false)

    fun setContentPersonalisation(value: Boolean) {
        appPreferences.putBoolean("contentPersonalisation", value)
    }

    fun setOneTrustStatus(value: Boolean) {
        appPreferences.putBoolean("oneTrustStatus", value)
    }
}
