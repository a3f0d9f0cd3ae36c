/*
 * Returns the current session from the repository inside a performance trace, which the finally
 * block stops whether the lookup succeeds or throws.
 */
package app.terms

import app.account2.SessionRepository
import performance.PerformanceMonitor
import profile.model.Session

class GetTermsUrlsUseCaseImpl(
    private val performanceMonitor: PerformanceMonitor,
    private val termsRepo: SessionRepository
) : TermsUrlsUseCase {
    override suspend fun execute(): Session {
        timber.log.Timber.i("UC_GetTermsUrlsUseCaseV1 executed")
        performanceMonitor.startTrace("UC_GetTermsUrlsUseCaseV1")

        return try {
            // A null session throws NullPointerException here, and the trace still stops.
            termsRepo.getSession()!!
        } finally {
            performanceMonitor.stopTrace("UC_GetTermsUrlsUseCaseV1")
        }
    }
}
