/*
 * Receives OneTrust UI events and turns the user's consent choices into stored settings and
 * analytics calls. When the preference center opens, interestConsent is seeded from the SDK's
 * current data, and purpose toggles then update interestConsent and generalConsent. Confirming
 * choices saves those two fields, while either accept-all button stores and reports true without
 * touching them. Any dismissal of all SDK views marks the OneTrust status as done and runs the
 * optional dismiss callback. Most other events are only logged.
 */
package app.consent

import app.settings2.MagicApiSettings
import app.state.ActiveStatus
import com.onetrust.otpublishers.headless.Public.OTEventListener
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import analytics.TrackerLogger
import logging.Logger
import privacy.PreferenceCenterMapper
import javax.inject.Inject

class OneTrustEventListener @Inject constructor(
    private val privacyPreferencesStorage: MagicApiSettings,
    private val oneTrustSDK: OTPublishersHeadlessSDK,
    private val mapper: PreferenceCenterMapper,
    private val analytics: TrackerLogger?,
) : OTEventListener() {

    /**
     * Set through setDismissCallback; while it is null, a dismissal only records the OneTrust
     * status.
     */
    private var dismissCallback: (() -> Unit)? = null

    /**
     * Starts false and changes only through toggles of the general purpose code, so confirming
     * without toggling that purpose reports false.
     */
    private var generalConsent: Boolean = false
    /**
     * Holds its initial value until the preference center opens, then the mapped SDK data replaces
     * it, and toggles of "BG174" overwrite it.
     */
    private var interestConsent: Boolean = ActiveStatus.Active.status

    /**
     * Interest consent goes to storage as the personalisation flag, while general consent goes
     * only to analytics.
     */
    private fun savePreferences() {
        privacyPreferencesStorage.setContentPersonalisation(interestConsent)
        analytics?.trackConsent(generalConsent)
    }

    /**
     * Writes true directly and leaves both tracked fields as they were, so a later confirm can
     * still save the older values.
     */
    private fun acceptAll() {
        privacyPreferencesStorage.setContentPersonalisation(true)
        analytics?.trackConsent(true)
    }

    private fun invokeDismissCallback() {
        dismissCallback?.invoke()
    }

    override fun onShowBanner(reason: OTUIDisplayReason?) {
        Logger.tree.debug("ONE TRUST: ${reason?.responseMessage ?: "onShowBanner"}")
    }

    override fun onHideBanner() {
        Logger.tree.debug("ONE TRUST: onHideBanner")
    }

    override fun onShowPreferenceCenter(reason: OTUIDisplayReason?) {
        Logger.tree.debug("ONE TRUST: ${reason?.responseMessage ?: "onShowPreferenceCenter"}")

        // The serialised preference center data is mapped into the interest flag, so a confirm
        // without any toggle saves whatever the SDK already held.
        val preferenceCenterData = oneTrustSDK.preferenceCenterData.toString()
        interestConsent = mapper.map(preferenceCenterData)
    }

    override fun onHidePreferenceCenter() {
        Logger.tree.debug("ONE TRUST: onHidePreferenceCenter")
    }

    override fun onBannerClickedAcceptAll() {
        acceptAll()
        Logger.tree.debug("ONE TRUST: onBannerClickedAcceptAll")
    }

    override fun onBannerClickedRejectAll() {
        Logger.tree.debug("ONE TRUST: onBannerClickedRejectAll")
    }

    override fun allSDKViewsDismissed(sdkName: String?) {
        Logger.tree.debug("ONE TRUST: allSDKViewsDismissed")

        // Set to true on every dismissal, whatever the user chose.
        privacyPreferencesStorage.setOneTrustStatus(true)
        invokeDismissCallback()
    }

    override fun onPreferenceCenterAcceptAll() {
        acceptAll()
        Logger.tree.debug("ONE TRUST: onPreferenceCenterAcceptAll")
    }

    override fun onPreferenceCenterRejectAll() {
        Logger.tree.debug("ONE TRUST: onPreferenceCenterRejectAll")
    }

    override fun onPreferenceCenterConfirmChoices() {
        Logger.tree.debug("ONE TRUST: onPreferenceCenterConfirmChoices")
        savePreferences()
    }

    override fun onPreferenceCenterPurposeConsentChanged(purposeCode: String?, status: Int) {
        // Only 0 counts as refused; 1 or any other value counts as given.
        val isConsentGiven = status != 0

        // Unmatched codes, including null, change neither field.
        when (purposeCode) {
            ConsentPurpose.GeneralPurpose.code -> generalConsent = isConsentGiven
            "BG174" -> interestConsent = isConsentGiven
        }
    }

    override fun onPreferenceCenterPurposeLegitimateInterestChanged(
        purposeCode: String?,
        status: Int
    ) {
        Logger.tree.debug("ONE TRUST: onPreferenceCenterPurposeLegitimateInterestChanged")
    }

    override fun onVendorConfirmChoices() {
        Logger.tree.debug("ONE TRUST: onVendorConfirmChoices")
    }

    override fun onHideVendorList() {
        Logger.tree.debug("ONE TRUST: onHideVendorList")
    }

    override fun onShowVendorList() {
        Logger.tree.debug("ONE TRUST: onShowVendorList")
    }

    override fun onVendorListVendorConsentChanged(vendorId: String?, status: Int) {
        Logger.tree.debug("ONE TRUST: onVendorListVendorConsentChanged")
    }

    override fun onVendorListVendorLegitimateInterestChanged(vendorId: String?, status: Int) {
        Logger.tree.debug("ONE TRUST: onVendorListVendorLegitimateInterestChanged")
    }

    /**
     * Replaces any earlier callback; passing null removes it.
     */
    fun setDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    companion object
}
