/*
 * Accepts a consent through the terms repository, timing the call under the UC_UpdateConsents
 * performance trace.
 */
package auth.usecase

import app.auth4.TermsRepository
import perf.PerfTracer
import profile.model.ProfileDetails as Consents

class UpdateConsentsUseCaseImpl(
    private val termsRepository: TermsRepository
) : UpdateConsentsUseCase {

    override suspend fun updateConsent(term: Consents) {
        val trace = PerfTracer.startTrace("UC_UpdateConsents")
        termsRepository.acceptTerm(term)
        trace.stop()
    }
}
