/*
 * Builds SonicCredentialsRepository over a fake SonicCredentialsApi whose addCredentials hands
 * back, or throws, whatever each case supplies, with a fixed session token and an ErrorBodyParser
 * over Gson. Each case calls fetchStream with the same params, so only the API's answer differs.
 * The test then checks which LoginErrorType the resulting AuthResult.Failure carries.
 */
package app.player.stream

import app.auth.mapper.ErrorBodyParser
import auth.login.AuthResult
import auth.login.CredentialsProviderParams
import auth.login.LoginErrorType
import com.cytario.teide.authentication.data.model.RegisterAndLoginResponseDTO
import com.cytario.tourmalet.data.commondata.network.SonicTokenStore
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Response

/** How the add-credentials answers of the Sonic API reach the update-credentials screen. */
class SonicCredentialsRepositoryTest {

    /**
     * Builds a Retrofit error response whose JSON body holds one error entry. For example,
     * error(400, "invalid.password", "complexity.not.met") puts
     * "meta":{"reasonCode":"complexity.not.met"}, before "status":"400"; with no reason code the
     * meta part is empty and the entry has none.
     */
    private fun error(status: Int, code: String, reasonCode: String? = null): Response<RegisterAndLoginResponseDTO> {
        val meta = reasonCode?.let { """"meta":{"reasonCode":"$it"},""" }.orEmpty()
        val body = """{"errors":[{"id":"trace-1",$meta"status":"$status","code":"$code","detail":null}]}"""
        return Response.error(status, body.toResponseBody("application/json".toMediaType()))
    }

    private fun repositoryAnswering(answer: () -> Response<RegisterAndLoginResponseDTO>) = SonicCredentialsRepository(
        object : SonicCredentialsApi {
            override suspend fun getUser(bearer: String): Response<JsonObject> = throw UnsupportedOperationException()

            // The answer lambda runs on each call, so a lambda that throws makes addCredentials
            // throw instead of returning a response.
            override suspend fun addCredentials(
                bearer: String,
                selteviaToken: String,
                siteKey: String,
                request: AddCredentialsRequest,
            ) = answer()
        },
        object : SonicTokenStore {
            override var sonicToken: String = "session"
        },
        ErrorBodyParser(Gson()),
    )

    @Test
    fun eachRefusalBecomesTheErrorTheScreenShows() = runBlocking {
        val params = CredentialsProviderParams("seltevia-token", "site-key", "anna", "pw", true)
        // The cast fails the test with a ClassCastException if fetchStream returns anything but a
        // failure.
        fun failure(answer: () -> Response<RegisterAndLoginResponseDTO>) =
            (runBlocking { repositoryAnswering(answer).fetchStream(params) } as AuthResult.Failure).errorType

        assertEquals(LoginErrorType.USERNAME_TAKEN, failure { error(409, "user.exists") })
        // Both 400s differ in code, and only this one has a reason code; invalid.parameter without
        // one falls back to the generic error.
        assertEquals(LoginErrorType.INVALID_PASSWORD, failure { error(400, "invalid.password", "complexity.not.met") })
        assertEquals(LoginErrorType.GENERIC_ERROR, failure { error(400, "invalid.parameter") })
        // A thrown IOException, with no response at all, also ends as the generic error rather
        // than escaping fetchStream.
        assertEquals(LoginErrorType.GENERIC_ERROR, failure { throw IOException("offline") })
    }
}
