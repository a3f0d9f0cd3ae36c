/*
 * Wraps the username API calls and maps HTTP responses and exceptions to state and outcome values.
 * validate and saveUsername switch to the injected dispatcher, while validateDisplayName runs in
 * the caller's context. Apart from a cancelled display-name check, failures are logged and turned
 * into fallback values rather than thrown.
 */
package app.profile.datasource

import logging.Logger
import app.username.UsernameApi
import app.username.UsernameErrorResponse
import app.username2.UsernameCheckState
import app.username2.UsernameErrorDTO as UsernameErrorResult
import app.username2.UsernameInputState
import app.username2.UsernameOutcome
import app.username2.UsernameDTO as UsernameResult
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class UserMetadataDatasourceImpl(
    private val api: UsernameApi,
    private val dispatcher: CoroutineDispatcher,
) : UserMetadataDataSource {
    override suspend fun validateDisplayName(
        firstname: String,
        lastname: String,
    ): UsernameCheckState {
        return try {
            val response1 = api.checkDisplayNameValid(firstname, lastname)
            val result = response1.body();

            // An HTTP error and an empty body both map to Checking, the same value a thrown
            // exception gives; only a successful response with a body gives Checked.
            if (!response1.isSuccessful || result == null) {
                UsernameCheckState.Checking
            } else {
                UsernameCheckState.Checked
            }
        } catch (e: CancellationException) {
            // A cancelled check is passed on to the caller
            throw e
        } catch (e: Exception) {
            Logger.e(e)
            UsernameCheckState.Checking
        }
    }

    override suspend fun validate(
        username: String?,
        email: String?,
    ): UsernameOutcome =
        withContext(dispatcher) {
            return@withContext try {
                val response = api.username(username, email)
                val result = response.body();

                // On failure, Gson parses the error body into the error fields; if reading or
                // parsing throws, the outer catch returns ExceptionFailure instead.
                if (!response.isSuccessful || result == null) {
                    val errorResponse =
                        Gson().fromJson(
                            response.errorBody()?.string(),
                            UsernameErrorResponse::class.java
                        )

                    UsernameOutcome.ErrorResponseFailure(
                        UsernameErrorResult(
                            errorResponse.requestId,
                            errorResponse.errorCode,
                            errorResponse.errorMessage,
                            errorResponse.errorClientMessage,
                            errorResponse.statusCode
                        )
                    )
                } else {

                    // Copies the used flag, the username and the suggestions from the API result.
                    UsernameOutcome.Success(
                        UsernameResult(
                            result.usernameUsed,
                            result.username,
                            result.suggestions
                        )
                    )

                }
            } catch (e: Exception) {

                Logger.e(e)

                // The caught exception is handed back to the caller inside the outcome.
                UsernameOutcome.ExceptionFailure(
                    exception = e,
                )
            }
        }

    override suspend fun saveUsername(username: String?): UsernameInputState =
        withContext(dispatcher) {
            return@withContext try {
                // Uses the same endpoint as validate, with save set and no email argument.
                val response = api.username(username, save = true)
                val result = response.body();
                // A successful response with a body yields Entered with the username from the
                // response body, not the argument; a null body or an HTTP error gives Idle.
                if (response.isSuccessful) {
                    result?.let {
                        UsernameInputState.Entered(username = it.username)
                    } ?: UsernameInputState.Idle
                } else {
                    UsernameInputState.Idle
                }
            } catch (e: Exception) {
                Logger.e(e)
                UsernameInputState.Idle
            }
        }
}
