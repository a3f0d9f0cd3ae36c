/*
 * Fetches pending legal terms and posts consents through LegalApi, with TermsMapper converting
 * between DTOs and ProfileDetails. Neither method throws. An unsuccessful response becomes an
 * exception built from its error body by errorMapper, which is then logged. Any exception from the
 * call or the mapping is caught and logged as well. As a result getPendingTerms returns an empty
 * list on every failure, so callers cannot tell a failure from having no pending terms.
 */
package app.auth.datasource

import app.auth.mapper.ErrorMapper
import app.auth.mapper.TermsMapper
import app.auth.network.LegalApi
import app.errors6.LoggedException
import app.extensions.logError
import app.extensions.logTaggedMessage
import logging.Logger
import profile.model.ProfileDetails

class SonicTermsDataSourceImpl(
    private var sonicTermsApi: LegalApi,
    private val errorMapper: ErrorMapper,
) : SonicTermsDataSource {
    @Suppress("TooGenericExceptionCaught")
    override suspend fun getPendingTerms(): List<ProfileDetails> {
        return try {
            Logger.tree.logTaggedMessage("AuthFeature", "fetching sonic terms")
            val termsResponse = sonicTermsApi.getPendingTerms()
            val termsDTO = termsResponse.body()
            // A successful response with a null body is handled like a failed status and takes the
            // error branch.
            if (termsResponse.isSuccessful && termsDTO != null) {
                val termsList = TermsMapper.toTerms(termsDTO)
                Logger.tree.info("termsList: $termsList")
                termsList
            } else {
                // The error is built from the error body, then logged, not thrown.
                Logger.tree.logError(
                    "AuthFeature",
                    LoggedException(
                        "Sonic call failedget PendingTerms",
                        errorMapper.parseError(termsResponse.errorBody()),
                    ),
                )
                emptyList()
            }
        } catch (exception: Exception) {
            // This also catches exceptions from TermsMapper and from parsing the error body, since
            // both run inside the try.
            Logger.tree.error(
                LoggedException(
                    "AuthFeature",
                    LoggedException("Sonic call failed getPendingTerms", exception),
                ),
            )
            emptyList()
        }
    }

    @Suppress("TooGenericExceptionCaught")
    override suspend fun updateConsents(term: ProfileDetails) {
        try {
            val consentDto = TermsMapper.toConsentDto(term)
            val consentSendResponse = sonicTermsApi.postConsents(consentDto)
            // Only the success flag is checked, and the body of the consent response is never
            // read.
            if (consentSendResponse.isSuccessful) {
                Logger.tree.info("Consents updated")
            } else {
                Logger.tree.logError(
                    "AuthFeature",
                    LoggedException("Sonic call failed", errorMapper.parseError(consentSendResponse.errorBody())),
                )
            }
        } catch (exception: Exception) {
            Logger.tree.debug(exception.localizedMessage)
            Logger.tree.error(
                LoggedException(
                    "AuthFeature",
                    LoggedException("Sonic call failed updateConsents", exception),
                ),
            )
        }
    }
}
