/*
 * Starts the Luna SDK against a given environment URL and device id, then reports whether the SDK
 * says it is ready. The public call checks readiness first. If the SDK is not ready, it registers
 * the restart delegate, runs the realm init and blocks until it finishes. After that it sets up
 * the preview repository with a page event listener. Any exception in that chain is logged and
 * swallowed, so the caller learns the outcome only from the returned flag.
 */
package luna

import app.analytics.pages.PageEventListener
import errors.InitializationFailure
import logging.Logger
import app.res.LunaSdk
import app.device2.ImmediateRestartDelegate as DefaultDelegate

class LunaInitializer(
    private val lunaSDK: LunaSdk,
    private val appName: String,
    private val versionName: String
) {

    private fun initializeSdk() {
        // Guarded so that a repository that is already initialized is not given a second listener
        // list.
        if (!lunaSDK.previewRepository.initialized) {
            lunaSDK.previewRepository.initialize(
                listOf(
                    PageEventListener()
                )
            )
        }
    }

    private fun registerFeatures() {
        lunaSDK.registerDelegate(DefaultDelegate())
    }

    private fun isSdkReady(): Boolean {
        return lunaSDK.isFeatureEnabled()
    }

    /**
     * Returns at once when the SDK already reports ready. Otherwise it blocks the calling thread
     * until init completes or fails, so it should not be called on the main thread.
     */
    fun initialiseWithEnvironment(sonicEnvironment: String, deviceId: String): Boolean {
        if (!isSdkReady()) {
            try {
                registerFeatures()
                lunaSDK
                    .init(
                        LunaSdk.LunaArgs.RealmArgs(
                            url = sonicEnvironment,
                            realm = "gcn",
                            configName = "mobile-configuration",
                            clientId = "gcn",
                            appName = appName,
                            appVersionName = versionName,
                            product = "GCN",
                            deviceId = deviceId,
                            osName = "ANDROID",
                            userAgent = "GCN/ANDROID/$versionName ${System.getProperty("http.agent")}",
                            brandId = "",
                            homeTerritoryHint = ""
                        )
                    )
                    .blockingAwait()
                // Reached only when init completed without throwing, because blockingAwait
                // rethrows the init error.
                initializeSdk()
            } catch (e: Exception) {
                Logger.warn(InitializationFailure())
            }
        }

        // Readiness is checked again rather than assumed, so a swallowed failure returns false.
        return isSdkReady()
    }

    companion object {
        const val MAX_ATTEMPTS = 8
    }
}
