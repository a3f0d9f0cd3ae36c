package app.configuration

import android.content.Context
import app.device2.PreferencesProvider
import app.preferences.KeyValueStore
import app.preferences.SharedPreferencesStore

object ConfigModule {

    /**
     * Backs the component with the app's private preferences file, so a chosen environment
     * outlives a restart.
     */
    fun create(context: Context): ConfigComponent {
        val store = SharedPreferencesStore(PreferencesProvider(context).getPreferences())
        return object : ConfigComponent {
            override fun keyValueStore(): KeyValueStore = store
        }
    }
}
