/*
 * Turns taps on legal menu entries into navigation. Most entries open a web page: the address
 * comes from a remote config key, or for terms from a use case called inside viewModelScope. Two
 * entries go to in-app destinations by resource id. Each web open is also reported to the
 * LinkOpener. The erase-data flag is fixed when the view model is built.
 */
package app.legal

import androidx.annotation.IdRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account.IsAnonymousUseCase
import app.legal.ids.LegalIds
import app.legal2.LegalSection
import app.links.LinkOpener
import app.navigation.NavDirection
import app.navigation.Navigator
import app.terms.TermsUrlsUseCase
import config.remote.RemoteConfigReader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LegalSectionViewModel(
    private val navigator: Navigator,
    private val isAnonymousUseCase: IsAnonymousUseCase,
    private val termsUrlUseCase: TermsUrlsUseCase,
    private val legalAnalytics: LinkOpener,
    private val remoteConfig: RemoteConfigReader
) : ViewModel() {

    /**
     * This is computed once at construction, so a later sign-in or config change does not update
     * it. Anonymous users always get false, because the && stops before the flag is read.
     */
    private val eraseDataEnabledFlow = MutableStateFlow(
        !isAnonymousUseCase.execute() &&
            remoteConfig.getBoolean("isEraseMyAppDataEnabled")
    )
    val eraseDataEnabled: StateFlow<Boolean> = eraseDataEnabledFlow.asStateFlow()

    fun onItemClicked(item: LegalSection) {
        when (item) {
            LegalSection.INFORMATION -> openUrl(remoteConfig.getString("legalInformationURL"))
            // The URL is fetched inside viewModelScope, so the page opens only after execute
            // returns, and the launch is cancelled if the view model is cleared first.
            LegalSection.TERMS -> viewModelScope.launch {
                openUrl(termsUrlUseCase.execute().termsAndConditions)
            }
            LegalSection.PRIVACY -> openUrl(remoteConfig.getString("privacyPolicyURL"))
            LegalSection.COOKIES -> openUrl(remoteConfig.getString("cookiePolicyURL"))
            LegalSection.COMMUNITY -> openUrl(remoteConfig.getString("communityGuidelinesURL"))
            LegalSection.CCPA -> openAction(LegalIds.CCPA)
            LegalSection.DELETE -> openAction(LegalIds.DELETE)
            else -> { }
        }
    }

    private fun openAction(@IdRes resId: Int) {
        navigator.navigate(NavDirection.InternalResId(resId))
    }

    /**
     * Navigation happens first and then the URL is reported, so every web open is tracked and
     * in-app actions are not.
     */
    private fun openUrl(url: String) {
        navigator.navigate(NavDirection.WebDirection(url))
        trackUrlOpened(url)
    }

    private fun trackUrlOpened(url: String) = legalAnalytics.open(url)

    companion object
}
