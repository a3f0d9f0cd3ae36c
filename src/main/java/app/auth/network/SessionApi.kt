/*
 * Retrofit endpoints for logout and for fetching a token. Because getToken sets Authorization
 * itself, the header interceptors leave that value as passed.
 */
package app.auth.network

import com.cytario.teide.authentication.data.model.SonicTokenResponseDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface SessionApi {
    @POST("/logout")
    suspend fun logout(): Response<SonicTokenResponseDTO>

    @GET("/token")
    suspend fun getToken(
        @Header("X-device-info") deviceInfo: String,
        @Header("Authorization") bearer: String,
        @Query("realm") realm: String
    ): Response<SonicTokenResponseDTO>
}
