/*
 * Passes pending terms and consent updates straight to the terms data source. It also builds the
 * session's policy links from three remote config keys on the injected dispatcher, timing that
 * read under one performance key.
 */
package app.auth4

import app.account2.SessionRepository
import app.auth.datasource.SonicTermsDataSource
import config.remote.RemoteConfigReader
import logging.Logger
import performance.PerformanceMonitor
import app.preferences.KeyValueStore
import profile.model.ProfileDetails
import profile.model.Session
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class TermsRepositoryImpl(
    private val sonicTermsDataSource: SonicTermsDataSource,
    private val remoteConfigReader: RemoteConfigReader,
    private val dispatcher: CoroutineDispatcher,
    private val performanceMonitor: PerformanceMonitor,
    private val preferences: KeyValueStore
) : TermsRepository, SessionRepository {
    override suspend fun getTerms(): List<ProfileDetails> = sonicTermsDataSource.getPendingTerms()

    override suspend fun acceptTerm(term: ProfileDetails) {
        sonicTermsDataSource.updateConsents(term)
    }

    override suspend fun getSession(): Session {
        Logger.instance.info("RE_getTermsAndConditionsUrls executed")
        performanceMonitor.start("RE_getTermsAndConditionsUrls")
        return try {
            withContext(dispatcher) {
                Session(
                    termsAndConditions = remoteConfigReader.getString("termsOfUseURL"),
                    privacyPolicy = remoteConfigReader.getString("privacyPolicyURL"),
                    cookiePolicy = remoteConfigReader.getString("cookiePolicyURL")
                )
            }
        } finally {
            performanceMonitor.stop("RE_getTermsAndConditionsUrls")
        }
    }
}
