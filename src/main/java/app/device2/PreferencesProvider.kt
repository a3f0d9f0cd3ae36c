/*
 * Returns the app's private SharedPreferences under one fixed name, so every caller reads and
 * writes the same store.
 */
package app.device2

import android.content.Context
import android.content.SharedPreferences

class PreferencesProvider(private val context: Context) {

    fun getPreferences(): SharedPreferences = Context.MODE_PRIVATE.let {
        context.getSharedPreferences(SHARED_PREFERENCES_NAME, it)
    }

    companion object {
        private const val SHARED_PREFERENCES_NAME = "lunaAndroid"

    }
}
