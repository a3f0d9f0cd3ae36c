/*
 * Holds preferences opened from the last context set and reads the mobile-network streaming flag
 * from them.
 */
package app.playback

import android.content.Context
import android.content.SharedPreferences

object PlayerSettings {
    private const val PREF_STREAM_OVER_MOBILE_NETWORK = "STREAM_OVER_MOBILE_NETWORK"
    private const val PREF_PLAYER_DYNAMIC_SETTINGS = "PLAYER_DYNAMIC_SETTINGS_PREF"

    /**
     * Gives true when no context was set and when the key is absent.
     */
    val isStreamOverMobileNetwork: Boolean
        get() = sharedPreferences?.getBoolean(PREF_STREAM_OVER_MOBILE_NETWORK, true) ?: true

    fun setContext(context: Context?) {
        this.context = context
        sharedPreferences = context?.getSharedPreferences(PREF_PLAYER_DYNAMIC_SETTINGS, Context.MODE_PRIVATE)
    }

    private var context: Context? = null
    private var sharedPreferences: SharedPreferences? = null
}
