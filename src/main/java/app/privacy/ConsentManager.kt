package app.privacy

import kotlinx.coroutines.flow.Flow as f_2

interface ConsentManager : ConsentUiLauncher {
    val isConsentRequired: Boolean
    /**
     * Null means not yet known; true or false once initialisation reports.
     */
    val consentFormVisibility: f_2<Boolean?>
}
