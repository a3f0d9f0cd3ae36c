// Stands in for the host-device interface of the Mux Data core SDK (video quality analytics; not served on Maven
// Central): what the SDK reads about the device, app and player for its beacons, and where it logs. The app
// implements it (app.mux2.MuxDataSource) and hands it to cs.d_2.u.
package muxsource

interface MuxDataSourceApi {
    val sdkVersion: String
    val elapsedRealtime: Long
    val playerName: String
    val osVersion: String
    val connectionType: String
    val platformName: String
    fun logMessage(tag: String, message: String)
    val deviceId: String
    val manufacturer: String
    val model: String
    val appVersion: String
    val hardware: String
    val appName: String
    val pluginVersion: String
    val pluginName: String
}
