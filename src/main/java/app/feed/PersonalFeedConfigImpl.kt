/*
 * Reads the consent value from the stored settings' apiVersion and the feed URL from remote config
 * under a fixed key, looking both up again on each call.
 */
package app.feed

import app.settings2.MagicApiSettings
import config.remote.RemoteConfigReader

internal class PersonalFeedConfigImpl(
    private val remoteConfigReader: RemoteConfigReader,
    private val privacyPreferencesStorage: MagicApiSettings
) : PersonalFeedConfig {

    override fun privacyConsent() = privacyPreferencesStorage.apiVersion
    override fun personalFeedUrl() = remoteConfigReader.getString(PERSONAL_FEED_URL_KEY)

    private companion object {
        const val PERSONAL_FEED_URL_KEY = "fetchPersonalFeedURL"
    }
}
