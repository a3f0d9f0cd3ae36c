package app.player.stream

import com.cytario.teide.authentication.data.model.RegisterAndLoginResponseDTO
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The Sonic user calls the add-credentials screens make, with the session's bearer token passed
 * explicitly (as SessionApi.getToken does).
 */
interface SonicCredentialsApi {

    /**
     * The signed-in Sonic user as a JSON:API document (data.id, data.attributes).
     */
    @GET("/users/me")
    suspend fun getUser(@Header("Authorization") bearer: String): Response<JsonObject>

    /**
     * Adds (or, with addProvider false, updates) the username/password credentials of the signed-in
     * user, behind a passed Seltevia challenge. Answers a new session token as login does.
     */
    @POST("/users/me/credentials")
    suspend fun addCredentials(
        @Header("Authorization") bearer: String,
        @Header("X-disco-seltevia-token") selteviaToken: String,
        @Header("X-disco-seltevia-sitekey") siteKey: String,
        @Body request: AddCredentialsRequest,
    ): Response<RegisterAndLoginResponseDTO>
}

data class AddCredentialsRequest(
    val username: String,
    val password: String,
    val addProvider: Boolean,
)
