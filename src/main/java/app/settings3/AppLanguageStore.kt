/*
 * Stores the app language as one string under a fixed key; setLanguage overwrites it, and
 * getLanguage reads it with an empty-string default.
 */
package app.settings3

import app.clientconfig.SharedPreferencesStore

class AppLanguageStore(private val lunaPersistentStore: SharedPreferencesStore) {
    companion object {
        private const val KEY = "appLanguageKey"
    }

    fun getLanguage(): String {
        return lunaPersistentStore.getString(KEY, "")
    }

    fun setLanguage(language: String) {
        lunaPersistentStore.putString(KEY, language)
    }
}
