package app.network.config

import android.content.Context
import android.os.Build
import android.provider.Settings
import app.auth6.PackageInfoHelper
import net.brarizo.UserAgentInterceptor
import network2.DiscoHeaderInterceptor

// Factory for user agent strings and the header values built from them.
class UserAgentFactory {

    // Platform identifier used in the user agent.
    private val platform = "ANDROID"

    // Read the version name of the current package from the context.
    private fun readVersionName(context: Context): String =
        try {
            val pm = context.packageManager
            val packageName = context.packageName
            // Flag 0 asks for no optional package details; only versionName is read.
            PackageInfoHelper.getPackageInfo(pm, packageName, 0).versionName
        } catch (e: Exception) {
            // Any lookup failure gives an empty version instead of throwing, so the agent strings
            // still build.
            e.printStackTrace()
            ""
        }

    // Expose the version name for external use.
    fun getVersionName(context: Context): String = readVersionName(context)

    // Build the user agent string from the app version, device and OS info.
    fun buildUserAgent(appVersionName: String, context: Context): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val osVersion = Build.VERSION.SDK_INT

        val manufacturerInfo = "$manufacturer/$model"
        val platformInfo = "$platform/$osVersion"
        val appInfo = "ExampleApp/$appVersionName"

        // This is read on every call; a null result is written as the text null by the template.
        val rawAndroidId = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )

        // For example, ExampleApp/1.2 (maker/model; ANDROID/34; id).
        return "$appInfo ($manufacturerInfo; $platformInfo; $rawAndroidId)"
    }

    // Create the user agent header from the user agent string.
    fun createUserAgentHeader(userAgent: String): UserAgentInterceptor{
        return UserAgentInterceptor(userAgent)
    }

    // Create the disco header from the disco client and device info.
    fun createDiscoInfo(discoClient: String, deviceInfo: String): DiscoHeaderInterceptor {
        return DiscoHeaderInterceptor(discoClient, deviceInfo)
    }

    // Build an application agent string using the app name and version.
    fun buildAppAgent(context: Context, appName: String): String {
        // These parts are separated by colons, for example ANDROID:34:Demo:1.2. The version is
        // looked up again on each call.
        return "${platform}:${Build.VERSION.SDK_INT}:${appName}:${readVersionName(context)}"
    }

    // Build a web agent string appending the system http agent.
    fun buildWebAgent(context: Context, appName: String): String {
        val versionName = readVersionName(context)
        // This is the JVM's default HTTP agent; if the property is absent, the result shows null.
        val mua = System.getProperty("http.agent")

        return "${appName}/${platform}/${versionName} ${mua}"
    }
}
