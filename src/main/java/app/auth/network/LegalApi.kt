/*
 * Retrofit endpoints for reading the terms still awaiting consent and for posting consents. Their
 * relative paths resolve against the base URL's path, unlike the slash-prefixed paths in AuthApi.
 */
package app.auth.network

import terms.ConsentDTO
import terms.PendingTermsDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface LegalApi {
    @GET("legal/pendingTerms")
    suspend fun getPendingTerms(): Response<PendingTermsDTO>

    @POST("legal/consents")
    suspend fun postConsents(@Body consentDTO: ConsentDTO): Response<ConsentDTO>
}
