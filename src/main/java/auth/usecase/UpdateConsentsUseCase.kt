package auth.usecase

import profile.model.Consents

interface UpdateConsentsUseCase {
    /**
     * Records one consent term and suspends until the repository call returns.
     */
    suspend fun updateConsent(term: Consents)
}
