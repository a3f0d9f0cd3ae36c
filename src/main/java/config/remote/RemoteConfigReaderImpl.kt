/*
 * Delegates each read to the wrapper's FirebaseRemoteConfig, which is created on first access;
 * reads return the currently active values.
 */
package config.remote

class RemoteConfigReaderImpl(private val remoteConfigWrapper: RemoteConfigWrapper) : RemoteConfigReader {
    override fun getString(key: String): String {
        return remoteConfigWrapper.remoteConfig.getString(key)
    }

    override fun getBoolean(key: String): Boolean {
        return remoteConfigWrapper.remoteConfig.getBoolean(key)
    }

    override fun getLong(key: String): Long {
        return remoteConfigWrapper.remoteConfig.getLong(key)
    }
}
