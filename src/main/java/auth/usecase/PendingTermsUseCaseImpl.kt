/*
 * Fetches the terms list from the repository inside a named performance trace, which is stopped
 * after the list comes back and before it is returned.
 */
package auth.usecase

import app.auth4.TermsRepository
import perf.PerfTracer
import profile.model.ProfileDetails

class PendingTermsUseCaseImpl(private val termsRepository: TermsRepository) : PendingTermsUseCase {
    override suspend fun execute(): List<ProfileDetails> {
        val trace = PerfTracer.startTrace("UC_GetPendingTermsUseCase")
        return termsRepository.getTerms()
            .also { trace.stop() }
    }
}
