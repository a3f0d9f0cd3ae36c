package app.privacy

import ir0.f_2

interface ConsentManager : ConsentUiLauncher {
    val isConsentRequired: Boolean
    /**
     * Null means not yet known; true or false once initialisation reports.
     */
    val consentFormVisibility: f_2<Boolean?>
}
