/*
 * Chooses the minimum fetch interval from the current environment and hands it to the wrapper,
 * which applies defaults and settings and then fetches and activates.
 */
package config.remote

import app.config3.Environment2 as Environment
import app.environment3.EnvironmentManager
import configurations.CacheExpirationConstants

class RemoteConfigRefresher constructor(
    private val environmentManager: EnvironmentManager,
    private val remoteConfigWrapper: RemoteConfigWrapper
) {

    private fun getCacheExpiration(): Long {
        val environment = environmentManager.getEnvironment()
        // The when has no else branch, so a new Environment value will not compile until it gets
        // an expiration here.
        val cacheExpiration: Long = when (environment) {
            Environment.STAGING -> CacheExpirationConstants.CACHE_EXPIRATION_INSTANT
            Environment.PRODUCTION -> CacheExpirationConstants.CACHE_EXPIRATION_12_HOURS
        }
        return cacheExpiration
    }
   suspend fun fetchConfig() {
        // Fetch and activate remote config, using the environment's minimum fetch interval
        remoteConfigWrapper.initRemoteConfig(getCacheExpiration())
    }
}
