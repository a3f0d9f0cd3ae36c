/*
 * Posts the user's marketing opt-in choice. It authenticates with an ID token in
 * X-Proxy-Authorization rather than Authorization, so the header interceptors here would still add
 * their bearer header.
 */
package app.auth.network

import com.cytario.teide.authentication.data.model.marketing.MarketingOptInWrapperDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface MarketingApi {

    @POST("auth/marketing")
    suspend fun updateMarketingOptIn(
        @Header("X-Proxy-Authorization") idToken: String,
        @Body dto: MarketingOptInWrapperDTO
    ): Response<Unit>
}
