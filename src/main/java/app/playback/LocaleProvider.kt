package app.playback

import android.content.Context

/**
 * The saved caption on/off flag that caption.CaptionTrackController writes on each selection and
 * reads back when it starts, kept in the player's settings preferences so it outlives the player.
 */
class LocaleProvider(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /**
     * False until a value has been saved.
     */
    val isEnabled: Boolean
        get() = preferences.getBoolean(KEY_CAPTIONS_ENABLED, false)

    fun setEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(KEY_CAPTIONS_ENABLED, enabled).apply()
    }

    private companion object {
        const val PREFERENCES = "PLAYER_DYNAMIC_SETTINGS_PREF"
        const val KEY_CAPTIONS_ENABLED = "CAPTIONS_ENABLED"
    }
}
