package app.auth.datasource

import profile.model.ProfileDetails

/** Data source for Sonic terms: reads pending terms and sends consents. */
interface SonicTermsDataSource {
    /**
     * Returns the terms the user still has pending.
     */
    suspend fun getPendingTerms(): List<ProfileDetails>

    /**
     * Sends consent for a single term.
     */
    suspend fun updateConsents(term: ProfileDetails)
}
