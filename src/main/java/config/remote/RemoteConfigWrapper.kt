package config.remote

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import configurations.CacheExpirationConstants
import configurations.RemoteConfigDefaults
import kotlinx.coroutines.tasks.await
import logging.Logger

/**
 * Wraps the lazily created FirebaseRemoteConfig instance and its
 * defaults, fetch and activate calls.
 */
class RemoteConfigWrapper {

    /**
     * getInstance runs only on first access of remoteConfig, and Kotlin's default lazy makes that
     * initialization synchronized.
     */
    private val remoteConfigLazy = lazy {
        FirebaseRemoteConfig.getInstance()
    }

    /**
     * Passes the interval straight to fetch instead of using the configured settings; activate
     * runs only if fetch succeeds, and any failure is only logged.
     */
    suspend fun executeConfigAsync(instant: Boolean) {
        try {
            val cacheExpiration = if (instant) {
                CacheExpirationConstants.CACHE_EXPIRATION_INSTANT
            } else {
                CacheExpirationConstants.CACHE_EXPIRATION_12_HOURS
            }

            remoteConfig.fetch(cacheExpiration).await()
            remoteConfig.activate().await()
        } catch (e: Exception) {
            Logger.instance.error(e)
        }
    }

    val remoteConfig: FirebaseRemoteConfig
        get() = remoteConfigLazy.value

    suspend fun initRemoteConfig(minimumFetchInterval: Long) {
        // Defaults and settings are applied before fetching so reads have fallbacks and fetch
        // honours the new interval; failures in these two steps are not caught and reach the
        // caller.
        remoteConfig.setDefaultsAsync(RemoteConfigDefaults.tourmaletDefaults).await()

        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(minimumFetchInterval)
            .build()

        remoteConfig.setConfigSettingsAsync(configSettings).await()

        try {
            // Fetch without an argument uses the minimum interval set just above.
            remoteConfig.fetch().await()
            remoteConfig.activate().await()
        } catch (e: Exception) {
            Logger.instance.error(e)
        }
    }
}
