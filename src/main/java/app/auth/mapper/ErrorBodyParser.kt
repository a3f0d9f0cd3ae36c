/*
 * Turns an error response body into an Exception. Gson reads the body as an error list and only
 * the first error is used: its trace id is logged, and its status and code pick either the wrapped
 * API exception or a specific app exception. Any Exception thrown while reading is returned
 * instead of thrown, so parseError hands back an Exception rather than failing.
 */
package app.auth.mapper

import app.error.AccountLockedException
import app.error.InvalidCredentialsException
import app.error.MaintenanceException
import app.error.NetworkTimeoutException
import app.error.RateLimitException
import app.error.ServerUnavailableException
import app.error.SessionExpiredException
import app.error.GIExceptionDTO as SonicApiException
import app.error.UnknownResponseException
import app.extensions.logTaggedMessage
import com.google.gson.Gson
import com.cytario.teide.authentication.data.model.GIErrorListDTO
import java.io.InvalidObjectException
import logging.Logger
import okhttp3.ResponseBody

class ErrorBodyParser(
    private val gson: Gson
) : ErrorMapper {

    /**
     * Compared as a string against the error's status field; a match skips the code mapping below.
     */
    private val conflictStatus: String = "409"

    /**
     * If Gson yields null here, reading errors throws and the catch below returns that exception.
     */
    override fun parseError(errorBody: ResponseBody?): Exception {
        return try {
            val errorResponse = gson.fromJson(errorBody?.charStream(), GIErrorListDTO::class.java)
            val error = errorResponse.errors.firstOrNull()

            if (error != null) {
                Logger.logTaggedMessage("AuthFeature", "gi error trace id: ${error.id}")

                // The API error is wrapped together with a new InvalidObjectException as its
                // throwable. This wrapper is what gets returned for the conflict status and for
                // unlisted codes.
                val sonicApiException = SonicApiException(
                    error,
                    throwable = InvalidObjectException("")
                )

                // a conflict status is reported as the raw API error
                if (sonicApiException.error.status == conflictStatus) {
                    sonicApiException
                } else {
                    // Each listed code is swapped for its own app exception, and any other code
                    // falls to else and returns the wrapped API error. Example: code
                    // invalid.parameter gives InvalidCredentialsException.
                    when (sonicApiException.error.code) {
                        // api error codes that need handling
                        "unauthorized.username.unknown" -> MaintenanceException()
                        "unauthorized" -> ServerUnavailableException()
                        "invalid.payload" -> UnknownResponseException()
                        "password.needs.reset" -> RateLimitException()
                        "invalid.parameter" -> InvalidCredentialsException()
                        "seltevia.invalid.token" -> NetworkTimeoutException()
                        "access.denied.geoblocked" -> SessionExpiredException()
                        "invalid.token" -> AccountLockedException()
                        else -> sonicApiException
                    }
                }
            } else {
                // Reached when the body parsed but held no errors, so there is no trace id or code
                // to act on.
                Exception("Unhandled Exception")
            }
        } catch (e: Exception) {
            // Not a standard error format or parsing failed
            e
        }
    }

    companion object
}
