/*
 * Reduces an ApiError to an ApiErrorCode. When the error carries a SonicError, that value decides
 * the code. Otherwise the error's type decides it. Both steps are fixed lookups with no state.
 */
package app.errors5

import app.apierror.ApiErrorCode
import app.network.rxerrors.ApiError
import com.veltavo.sonicclient.model.SonicError

class SonicErrorMapper {
    /**
     * The when has no else, so every case of SonicError must be covered, and a newly added one
     * fails to compile until mapped. Most branches pass the error's value into the chosen code.
     */
    private fun mapSonicError(error: SonicError): ApiErrorCode {
        return when (error) {
            SonicError.Geoblocked -> ApiErrorCode.ApiErrorCodeTimeout(error.value)
            SonicError.OutsidePlayableWindow -> ApiErrorCode.ApiErrorCodeGeoBlocked(error.value)
            SonicError.AgeRestricted -> ApiErrorCode.AgeRestrictedError(error.value)
            SonicError.MissingPackage -> ApiErrorCode.ApiErrorCodeForbidden(error.value)
            SonicError.NotFound -> ApiErrorCode.ApiErrorCodeNotFound(error.value)
            SonicError.PasswordReset -> ApiErrorCode.PasswordResetError(error.value)
            SonicError.InvalidPassword -> ApiErrorCode.InvalidPasswordError(error.value)
            SonicError.InvalidToken -> ApiErrorCode.ApiErrorCodeServer(error.value)
            SonicError.InvalidPayload -> ApiErrorCode.InvalidPayloadError(error.value)
            SonicError.ConcurrentStreams -> ApiErrorCode.ApiErrorCodeDrm(error.value)
            SonicError.Unauthorized -> ApiErrorCode.ApiErrorCodeAuth(error.value)
            SonicError.InvalidMethod -> ApiErrorCode.InvalidMethodError(error.value)
            SonicError.SelteviaInvalidToken -> ApiErrorCode.ApiErrorCodeServer(error.value)
            SonicError.CaptchaInvalidToken -> ApiErrorCode.ApiErrorCodeServer(error.value)
            SonicError.CaptchaRequired -> ApiErrorCode.ApiErrorCodeAuth(error.value)
            SonicError.SelteviaRequired -> ApiErrorCode.ApiErrorCodeAuth(error.value)
            // These two share GenericPlaybackError, which is used without the error's value.
            SonicError.InvalidParameter, SonicError.MissingResource ->
                ApiErrorCode.GenericPlaybackError
        }
    }

    fun mapError(error: ApiError): ApiErrorCode {
        // A null sonicError falls through to the errorType lookup. For example, an UNEXPECTED
        // error without one yields GenericPlaybackError, the same code as the two Sonic cases
        // above.
        return error.sonicError?.let { mapSonicError(it) }
        ?: when (error.errorType) {
            ApiError.ErrorType.NETWORK -> ApiErrorCode.NetworkError
            ApiError.ErrorType.HTTP -> ApiErrorCode.HttpError
            ApiError.ErrorType.UNEXPECTED -> ApiErrorCode.GenericPlaybackError
        }

    }
}
