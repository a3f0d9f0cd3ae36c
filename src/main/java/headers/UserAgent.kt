package headers

import android.os.Build
import api.SonicApiClient2.Params

/**
 * Generates the User-Agent header value from the app parameters and device information.
 * @param params Provides application and client context (app name, version, etc.)
 * @param osVersion Function providing Android system version (SDK_INT)
 * @param deviceMaker Function providing device manufacturer name
 * @param deviceModel Function providing device model name with special chars replaced
 */
class UserAgent(
    private val params: Params,
    private val osVersion: () -> Int = { Build.VERSION.SDK_INT },
    private val deviceMaker: () -> String = { Build.MANUFACTURER },
    private val deviceModel: () -> String = {
        // Replace special characters that might break the User-Agent format
        Build.MODEL.replace(Regex("[()/;]"), " ")
    }
) {

    // Each getter reads params on every access, but userAgent below is lazy, so changes to params
    // after its first read never show up in it.
    private val appName: String get() = params.appName
    // For example appName "App" and version "2.1" start the header with "App/2.1 (", followed by
    // the bracketed device details.
    private val appVersion: String get() = params.appVersionName
    private val osName: String get() = params.clientId
    private val deviceId: String get() = params.deviceId
    private val buildType: String get() = params.osName

    /**
     * Constructs the complete User-Agent string in format:
     * appName/appVersion (deviceMaker/deviceModel; buildType/osVersion; deviceId/osName)
     *
     * This lazy-initialized property ensures the string is only built when first accessed
     * and cached for subsequent use.
     */
    val userAgent: String by lazy {
        "$appName/$appVersion (${deviceMaker()}/${deviceModel()}; $buildType/${osVersion()}; $deviceId/$osName)"
    }
}
