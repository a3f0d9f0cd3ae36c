/*
 * Starts the OneTrust headless SDK on construction and exposes whether its consent form should
 * show as a flow. The flow holds null until the start callback runs. After that it is true only
 * when the start succeeded and the SDK wants its banner shown. A dismissal reported through the
 * event listener sets it to false, and the UI methods pass straight to the SDK.
 */
package app.privacy

import androidx.appcompat.app.AppCompatActivity
import app.consent.ConsentCallback
import app.consent.OneTrustEventListener
import app.locale3.AppLanguage
import app.settings2.MagicApiSettings
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.DataModel.OTUXParams
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class OneTrustConsentManager(private val privacyPreferencesStorage: MagicApiSettings,
                             private val eventHandler: OneTrustEventListener,
                             private val oneTrustSdk: OTPublishersHeadlessSDK,
) : ConsentManager, ConsentUiLauncher {
    /**
     * Null means the SDK start has not reported back yet, so collectors can tell waiting apart
     * from hidden.
     */
    private val _consentFormVisibility: MutableStateFlow<Boolean?> = MutableStateFlow(value = null)
    override val consentFormVisibility: Flow<Boolean?> = _consentFormVisibility
    private val appLanguage = AppLanguage.deviceLocale.language
    private val oneTrustDomain = "cdn.cookielaw.org"
    private val uxParams: OTUXParams = OTUXParams.OTUXParamsBuilder.newInstance()
        .setOTSDKTheme("OT_THEME_APP_COMPACT_LIGHT_NO_ACTION_BAR")
        .build()
    private val sdkParams: OTSdkParams = OTSdkParams.SdkParamsBuilder.newInstance()
        .setOTUXParams(uxParams)
        .build()

    init {
        initSdk()
    }

    private fun initSdk() {
        oneTrustSdk.startSDK(
            oneTrustDomain,
            "YOUR-ONETRUST-DOMAIN-ID",
            appLanguage,
            sdkParams,
            ConsentCallback { success ->
                if (success) {
                    // The listener is attached only on success, so a failed start receives no SDK
                    // events.
                    oneTrustSdk.addEventListener(eventHandler)
                }

                _consentFormVisibility.value =
                    success && oneTrustSdk.shouldShowBanner()
            })
        // A dismissal overwrites whatever the start callback set, which hides the form.
        eventHandler.setDismissCallback {
            _consentFormVisibility.value = false
        }
    }

    override val isConsentRequired: Boolean
        get() = privacyPreferencesStorage.isOneTrustAccepted()

    override fun showPreferenceCenter(activity: AppCompatActivity) {
        oneTrustSdk.showPreferenceCenterUI(activity)
    }

    override fun showBanner(activity: AppCompatActivity) {
        oneTrustSdk.setupUI(activity, 0)
    }
}
