/*
 * Implements MuxDataSourceApi by reporting fixed SDK and plugin identifiers, device details from
 * Build and SystemClock, app identity from MuxAppConfig and the current connection type from
 * ConnectivityProvider. Every value is a getter, so it is read fresh on each access instead of
 * being cached.
 */
package app.mux2

import android.os.Build
import android.os.SystemClock
import app.logging.Logger
import muxsource.MuxDataSourceApi
import network.ConnectivityProvider

class MuxDataSource(
    private val muxAppConfig: MuxAppConfig,
    private val connectivityProvider: ConnectivityProvider
) : MuxDataSourceApi {

    override val sdkVersion: String
        get() = "2.17.1"
    /**
     * Milliseconds since boot, counting time spent in deep sleep.
     */
    override val elapsedRealtime: Long
        get() = SystemClock.elapsedRealtime()
    override val playerName: String
        get() = "ExoPlayer"
    override val osVersion: String
        get() = Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")"

    /**
     * The unmetered check runs first and wins when both checks report true; when neither does, the
     * result is other.
     */
    override val connectionType: String
        get() = when {
            (connectivityProvider.isUnmetered()) -> "cellular"
            (connectivityProvider.isMetered()) -> "wifi"
            else -> "other"
        }

    override val platformName: String
        get() = "Android"

    /**
     * Every message goes out at warning level with its tag in brackets, for example [tag] -
     * message.
     */
    override fun logMessage(tag: String, message: String) {
        Logger.logWarning("[$tag] - $message")
    }

    /**
     * Reads muxAppConfig again on each access.
     */
    override val deviceId: String
        get() = muxAppConfig.deviceId
    override val manufacturer: String
        get() = Build.MANUFACTURER
    override val model: String
        get() = Build.MODEL
    override val appVersion: String
        get() = muxAppConfig.appVersion
    override val hardware: String
        get() = Build.HARDWARE
    override val appName: String
        get() = muxAppConfig.appName
    override val pluginVersion: String
        get() = "6.6.0"
    override val pluginName: String
        get() = "android-mux"

    companion object {}
}
