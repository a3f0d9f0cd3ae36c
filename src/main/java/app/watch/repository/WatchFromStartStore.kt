package app.watch.repository

import app.feed.contract.SettingsStore
import app.preferences.KeyValueStore

/** Whether the player starts a live race from its beginning; kept in the app's preferences. */
class WatchFromStartStore(private val appPreferences: KeyValueStore) : SettingsStore {
    override var isEnabled: Boolean
        get() = appPreferences.getBoolean(KEY, false)
        set(value) = appPreferences.putBoolean(KEY, value)

    private companion object {
        const val KEY = "watch_from_start"
    }
}
