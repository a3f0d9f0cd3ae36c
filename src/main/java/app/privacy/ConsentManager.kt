/*
 * Adds whether consent applies and consent form visibility to the UI launcher.
 */
package app.privacy

import kotlinx.coroutines.flow.Flow

interface ConsentManager : ConsentUiLauncher {
    val isConsentRequired: Boolean
    val consentFormVisibility: Flow<Boolean?>
}
