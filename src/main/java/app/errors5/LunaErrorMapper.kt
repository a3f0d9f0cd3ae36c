/*
 * Turns any Throwable into a LunaError: toLunaError sorts by runtime type and hands ApiError to
 * mapApiError, which splits first on errorType and then, for HTTP, on status code. The mapper
 * keeps no state between calls.
 */
package app.errors5

import app.network.rxerrors.ApiError
import java.io.IOException

class LunaErrorMapper {

    private fun mapApiError(
        throwable: ApiError
    ): LunaError = when (throwable.errorType) {
        // Example: 404 gives LunaClientError(404), 503 gives LunaServerError, and 302 or 600 fall
        // to LunaUnexpectedHttpError. In every HTTP case the ApiError itself becomes the cause.
        ApiError.ErrorType.HTTP -> when (throwable.httpStatusCode) {
            401 -> {
                // httpStatusCode is left to its default of 401.
                LunaHttpError.LunaUnauthenticatedError(
                    message = throwable.message,
                    throwable = throwable,
                    url = throwable.url,
                    sonicCode = throwable.sonicCode,
                    reasonCode = throwable.reasonCode,
                    errorJson = throwable.errorJson
                )
            }
            // The range leaves out 401, which the branch above handles.
            400, in 402..499 -> {
                LunaHttpError.LunaClientError(
                    throwable.message,
                    throwable,
                    throwable.httpStatusCode,
                    throwable.url,
                    throwable.sonicCode,
                    throwable.reasonCode,
                    throwable.errorJson
                )

            }
            in 500..599 -> {
                LunaHttpError.LunaServerError(
                    throwable.message,
                    throwable,
                    throwable.httpStatusCode,
                    throwable.url,
                    throwable.sonicCode,
                    throwable.reasonCode,
                    throwable.errorJson
                )
            }
            else -> {
                LunaHttpError.LunaUnexpectedHttpError(
                    throwable.message,
                    throwable,
                    throwable.httpStatusCode,
                    throwable.url,
                    throwable.sonicCode,
                    throwable.reasonCode,
                    throwable.errorJson
                )
            }
        }
        // Only an IOException original is kept as the cause; any other original type becomes a
        // null cause, while the message is kept.
        ApiError.ErrorType.NETWORK -> {
            LunaNetworkError(
                throwable.message,
                throwable.originalThrowable as? IOException
            )
        }

        ApiError.ErrorType.UNEXPECTED -> {
            LunaUnexpectedError(
                throwable.message,
                throwable.originalThrowable
            )
        }
    }

    /**
     * An existing LunaError is returned as is, so mapping twice gives the same object. ApiError is
     * checked before IOException, so the API branch wins for a value that is both.
     */
    fun toLunaError(
        throwable: Throwable
    ): LunaError = when(throwable) {
        //Already mapped
        is LunaError -> {
            //Don't re-map
            throwable
        }

        is ApiError -> {
            mapApiError(throwable)
        }

        is IOException -> {
            LunaNetworkError(
                throwable.message,
                throwable
            )
        }

        else -> {
            LunaUnexpectedError(throwable.message, throwable)
        }
    }

}
