/*
 * Backs KeyValueStore with one SharedPreferences instance, using a separate editor transaction for
 * each write.
 */
package app.preferences

import android.content.SharedPreferences

class SharedPreferencesStore(private val prefs: SharedPreferences) : KeyValueStore {
    override fun putString(key: String, value: String?) {
        // commit() blocks until the value is stored, while putBoolean and clear use apply(), which
        // returns before the disk write. A null value removes the key.
        prefs.edit().putString(key, value).commit()
    }

    override fun getString(key: String, default: String?): String? {
        return prefs.getString(key, default)
    }

    override fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    override fun getBoolean(key: String, default: Boolean): Boolean {
        return prefs.getBoolean(key, default)
    }

    override fun remove(key: String) {
        prefs.edit().remove(key).commit()
    }

    override fun clear() {
        prefs.edit().clear().apply()
    }
}
