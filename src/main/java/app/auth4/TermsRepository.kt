/*
 * Contract for loading pending terms and recording a user's consent.
 */
package app.auth4

import profile.model.ProfileDetails

interface TermsRepository {
    suspend fun getTerms(): List<ProfileDetails>
    suspend fun acceptTerm(term: ProfileDetails)
}
