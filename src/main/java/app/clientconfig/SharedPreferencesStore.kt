/*
 * Wraps Android SharedPreferences with typed reads and writes, and stores objects as Gson JSON
 * strings. Change events reach the injected listener only between registerListener and release.
 * observeKey hands out that listener's per-key Observable. Every write goes through its own editor
 * with apply, so the in-memory value changes at once and the disk write finishes later.
 */
package app.clientconfig

import android.content.SharedPreferences
import com.google.gson.Gson
import clientconfig.PreferenceChangeListener as SharedPreferencesListener
import io.reactivex.Observable

class SharedPreferencesStore(
    private val sharedPreferences: SharedPreferences,
    private val sharedPreferencesListener: SharedPreferencesListener
) {

    fun registerListener() {
        sharedPreferences.registerOnSharedPreferenceChangeListener(sharedPreferencesListener)
    }

    fun release() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(sharedPreferencesListener)
        // commit runs synchronously, unlike the apply calls the setters use.
        sharedPreferences.edit().commit()
    }

    /**
     * The elvis handles the platform-typed result; with a non-null default, a missing key returns
     * that default.
     */
    fun getString(key: String, default: String): String = sharedPreferences.getString(key, default) ?: ""

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = sharedPreferences.getBoolean(key, defaultValue)

    fun <TYPE> putObject(key: String, value: TYPE) {
        // A new Gson is made on each call, and the JSON text is stored as a plain string, so
        // getString returns the raw JSON.
        putString(key, Gson().toJson(value))
    }

    fun putStringSet(key: String, value: Set<String>) {
        sharedPreferences.edit().putStringSet(key, value).apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    fun <TYPE> observeKey(key : String): Observable<TYPE> {
        return sharedPreferencesListener.observeKey(key)
    }

    fun putString(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    fun remove(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }
}
