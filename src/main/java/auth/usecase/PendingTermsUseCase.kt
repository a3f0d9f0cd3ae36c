/*
 * Contract for a suspending call that returns a list of profile details.
 */
package auth.usecase

import profile.model.ProfileDetails

interface PendingTermsUseCase {
    suspend fun execute(): List<ProfileDetails>
}
