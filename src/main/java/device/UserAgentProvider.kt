/*
 * Supplies device strings for LabelProvider. getLabel returns the WebView default user agent, and
 * if loading WebView throws, it returns a locally built string instead. getSubtitle gives the
 * platform name, and getDescription gives the Settings.Secure ANDROID_ID.
 */
package device

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.webkit.WebSettings
import app.locale.LabelProvider
import app.platform.getPlatformFamilyName
import app.platform.getPlatformName
import timber.log.Timber

class UserAgentProvider(
    private val context: Context,
    private val release: String = Build.VERSION.RELEASE,
    private val versionName: String = "1.18.1"
) : LabelProvider {

    /**
     * This value is built at most once, on the first fallback, and then reused. It combines the OS
     * release, the platform family and name, and versionName.
     */
    private val userAgentLazy = lazy {
        val platformName = context.getPlatformName()
        "Mozilla/$release (Linux; U; ${context.getPlatformFamilyName()} $release; it; $platformName Build/$versionName" +
                ")"
    }

    override fun getLabel(): String {
        return try {
            // This call can throw when no WebView provider is installed, which is why the catch is
            // needed.
            WebSettings.getDefaultUserAgent(context)
        } catch (e: Exception) {
            Timber.e(e, "Failed to load WebView provider: No WebView installed")
            getFallbackUserAgent()
        }
    }

    override fun getSubtitle(): String {
        return context.getPlatformName()
    }

    override fun getDescription(): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    private fun getFallbackUserAgent(): String = userAgentLazy.value

}
