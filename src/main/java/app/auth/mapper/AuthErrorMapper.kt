/*
 * Turns any exception raised during authentication into a CodedException, choosing the subtype by
 * the exception's class and, for API errors, by the error body. An API error whose meta reason
 * code matches the complexity rule becomes a DiscoveryError with a fixed password message. One
 * with status "409" becomes a CodeDiscoveryError carrying its code, and any other becomes a
 * CauseError with its code. ServerUnavailableException gets a fixed credentials message, and
 * everything else is wrapped with its own message and cause.
 */
package app.auth.mapper

import app.error.ServerUnavailableException
import app.error.GIExceptionDTO as SonicApiException
import app.errors6.CauseError
import app.errors6.CodedException
import app.errors6.CodeDiscoveryError
import app.errors6.DiscoveryError
import app.errors6.MessageWrapperError
import java.io.InvalidObjectException

object AuthErrorMapper {

    fun mapToError(exception: Exception): CodedException {
        return when (exception) {
            is SonicApiException -> {
                val error = exception.error
                when {
                    // Compared ignoring case, so "COMPLEXITY.NOT.MET" also matches; a null meta or
                    // reason code makes the Kotlin nullable equals return false. This test runs
                    // before the status test, so a 409 carrying this reason code still gets the
                    // password message.
                    error.meta?.reasonCode.equals("complexity.not.met", ignoreCase = true) -> {
                        DiscoveryError(
                            "Password complexity not met",
                            error.id,
                            InvalidObjectException("")
                        )
                    }

                    error.status == "409" -> {
                        CodeDiscoveryError(error.code, error.id, InvalidObjectException(""))
                    }

                    else -> {
                        CauseError(error.code, IllegalStateException())
                    }
                }
            }
            is ServerUnavailableException -> {
                MessageWrapperError(
                    "Your email or password may be wrong, or your account might be connected to Google, Facebook or Apple.",
                    exception
                )
            }
            else -> {
                // A null localizedMessage becomes an empty string, and a null cause becomes a
                // fresh IllegalStateException, so CauseError never receives null.
                CauseError(exception.localizedMessage ?: "", exception.cause ?: IllegalStateException())
            }
        }
    }

}
