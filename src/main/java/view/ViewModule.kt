package view

import app.preferences.KeyValueStore

/** The four stores the menu clears on an environment switch. */
interface ViewModule {
    fun getHomeMenuStore(): KeyValueStore
    fun getScheduleMenuStore(): KeyValueStore
    fun getNewsMenuStore(): KeyValueStore
    fun getSettingsMenuStore(): KeyValueStore
}
