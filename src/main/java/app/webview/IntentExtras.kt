/*
 * Reads the URL and ad click config from an activity's intent extras; each returns null when
 * absent.
 */
package app.webview

import android.app.Activity
import app.adclick.AdClickPluginConfig

class IntentExtras {
    fun getUrlToLoad(activity: Activity) = activity.intent?.getStringExtra("URL_TO_LOAD")

    fun getAdClickConfig(activity: Activity) =
        activity.intent?.getParcelableExtra<AdClickPluginConfig>("AD_CLICK_PLUGIN_CONFIG")
}
