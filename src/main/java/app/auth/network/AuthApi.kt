/*
 * Declares Retrofit suspend endpoints for registering, logging in and fetching a token, each
 * scoped by a realm query parameter. Registration and login both return
 * RegisterAndLoginResponseDTO and send the same pair of seltevia headers next to an AUTHORIZATION
 * header. getToken sends only device info.
 */
package app.auth.network

import com.cytario.teide.authentication.data.model.GILoginRequestDTO
import com.cytario.teide.authentication.data.model.RegisterAndLoginRequestDTO
import com.cytario.teide.authentication.data.model.RegisterAndLoginResponseDTO
import com.cytario.teide.authentication.data.model.SonicTokenResponseDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthApi {

    /**
     * The anonToken value goes out exactly as passed; this interface adds no prefix to it.
     */
    @POST("/users/registration/registerAndLogin")
    suspend fun registerAndLogin(
        @Query("realm") realm: String,
        @Header("AUTHORIZATION") anonToken: String,
        @Header("X-disco-seltevia-token") selteviaToken: String,
        @Header("X-disco-seltevia-sitekey") siteKey: String,
        @Body registerAndLoginParamsDTO: RegisterAndLoginRequestDTO
    ): Response<RegisterAndLoginResponseDTO>

    @POST("/login")
    suspend fun login(
        @Query("realm") realm: String,
        @Header("AUTHORIZATION") token: String,
        @Header("X-disco-seltevia-token") selteviaToken: String,
        @Header("X-disco-seltevia-sitekey") siteKey: String,
        @Body loginRequestDTO: GILoginRequestDTO
    ): Response<RegisterAndLoginResponseDTO>

    /**
     * No Authorization header is declared here, so an interceptor on the client may attach one.
     */
    @GET("/token")
    suspend fun getToken(
        @Header("X-device-info") deviceInfo: String,
        @Query("realm") realm: String
    ): Response<SonicTokenResponseDTO>
}
