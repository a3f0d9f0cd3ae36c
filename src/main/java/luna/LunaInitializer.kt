package luna

import app.analytics.pages.PageEventListener
import errors.InitializationFailure
import logging.Logger
import app.res.LunaSdk
import wrapper.DefaultDelegate

class LunaInitializer(
    private val lunaSDK: LunaSdk,
    private val appName: String,
    private val versionName: String
) {

    private fun initializeSdk() {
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
        return lunaSDK.isFeatureEnabled
    }

    /**
     * Setup runs only while the feature flag is unset. Any exception is logged and swallowed, and
     * the flag is re-read at the end, so a failed attempt returns false instead of throwing.
     */
    fun initialiseWithEnvironment(sonicEnvironment: String, deviceId: String): Boolean {
        if (!isSdkReady()) {
            try {
                // The delegate is registered before init starts.
                registerFeatures()
                lunaSDK
                    .init(
                        LunaSdk.LunaArgs.RealmArgs(
                            sonicEnvironment = sonicEnvironment,
                            deviceType = "gcn",
                            runtimeMode = "mobile-configuration",
                            deviceModel = "gcn",
                            appName = appName,
                            appVersion = versionName,
                            brand = "GCN",
                            serialNumber = deviceId,
                            osFamily = "ANDROID",
                            userAgentHeader = "GCN/ANDROID/$versionName ${System.getProperty("http.agent")}",
                            enableAds = "",
                            country = ""
                        )
                    )
                    .blockingAwait()
                // blockingAwait has returned by this point, so the preview repository is set up
                // only after init completes. It is skipped if it is already initialized.
                initializeSdk()
            } catch (e: Exception) {
                Logger.warn(InitializationFailure())
            }
        }

        return isSdkReady()
    }

    companion object {
        const val MAX_ATTEMPTS = 8
    }
}
