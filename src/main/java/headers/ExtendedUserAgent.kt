package headers

import android.os.Build
import api.SonicApiClient2.Params

/**
 * Generates an extended User-Agent string built from the platform and application information.
 *
 * @param params Provides access to application and platform information through SonicApiClient2's Params class
 * @param suffix Suffix appended directly after the app version
 * @param osVersion Function that returns the current Android SDK version (API level)
 */
class ExtendedUserAgent(
    private val params: Params,
    private val suffix: String,
    private val osVersion: () -> Int = { Build.VERSION.SDK_INT }
) {
    /**
     * Constructs the extended User-Agent string in the following format:
     * {osName}:{osVersion}:{appName}:{appVersion}{suffix}
     *
     * Components explanation:
     * - osName: Operating system name from params
     * - osVersion: Android SDK version number
     * - appName: Application name from params
     * - appVersion: Application version from params
     * - suffix: The suffix given to the constructor
     */
    val userAgent: String by lazy {
        "${params.osName}:${osVersion()}:${params.appName}:${params.appVersionName}$suffix"
    }
}
