/*
 * Persists environment names in a KeyValueStore under keys the caller supplies.
 */
package app.environment

import app.preferences.KeyValueStore

class StorageEnvironmentSource(private val storage: KeyValueStore) : EnvironmentSource {

    override fun getEnvironment(environmentKey: String, defaultEnv: String): String =
        storage.getString(environmentKey, defaultEnv) ?: defaultEnv

    override fun saveEnvironment(environmentKey: String, name: String) {
        storage.putString(environmentKey, name)
    }
}
