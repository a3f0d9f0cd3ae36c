package authconfig

import analytics.AnalyticsHolder
import config.remote.RemoteConfigWrapper
import remoteconfig.RemoteConfigHelper

/**
 * Remote config conditions read the analytics user properties, so the properties are set first
 * and the config is then fetched without waiting for the cache to expire.
 */
class AuthRemoteConfig(
    private val remoteConfigWrapper: RemoteConfigWrapper
) : RemoteConfigHelper {

    override suspend fun updateUserProperties(userProperties: Map<String, String>) {
        AnalyticsHolder.getLogger().setUserProperties(userProperties)
        remoteConfigWrapper.executeConfigAsync(instant = true)
    }
}
