/*
 * Declares recording a consent, which is a ProfileDetails under an alias.
 */
package auth.usecase

import profile.model.ProfileDetails as Consents

interface UpdateConsentsUseCase {
    suspend fun updateConsent(term: Consents)
}
