/*
 * Stores the pip flag in the shared preferences store under one fixed key.
 */
package pip

import app.clientconfig.SharedPreferencesStore

class PipSettingsStoreImpl(
    private val lunaPersistentStore: SharedPreferencesStore
) : PipSettingsStore {
    override fun setPipEnabled(value: Boolean) {
        lunaPersistentStore.putBoolean(PIP_ENABLED_KEY, value)
    }

    /**
     * The default passed with the key is false, so the flag reads false until setPipEnabled has
     * written a value.
     */
    override fun isPipEnabled() =
        lunaPersistentStore.getBoolean(
            PIP_ENABLED_KEY,
            PIP_ENABLED_DEFAULT
        )

    private companion object {
        const val PIP_ENABLED_KEY = "pipEnabled"
        const val PIP_ENABLED_DEFAULT = false
    }
}
