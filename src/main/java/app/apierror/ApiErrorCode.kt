package app.apierror

/**
 * The app's reading of a failed API call: one case per sonic error family, each keeping the sonic
 * error value, plus the generic network, HTTP and playback failures.
 */
sealed class ApiErrorCode {
    data class ApiErrorCodeTimeout(val value: String) : ApiErrorCode()
    data class ApiErrorCodeGeoBlocked(val value: String) : ApiErrorCode()
    data class AgeRestrictedError(val value: String) : ApiErrorCode()
    data class ApiErrorCodeForbidden(val value: String) : ApiErrorCode()
    data class ApiErrorCodeNotFound(val value: String) : ApiErrorCode()
    data class PasswordResetError(val value: String) : ApiErrorCode()
    data class InvalidPasswordError(val value: String) : ApiErrorCode()
    data class ApiErrorCodeServer(val value: String) : ApiErrorCode()
    data class InvalidPayloadError(val value: String) : ApiErrorCode()
    data class ApiErrorCodeDrm(val value: String) : ApiErrorCode()
    data class ApiErrorCodeAuth(val value: String) : ApiErrorCode()
    data class InvalidMethodError(val value: String) : ApiErrorCode()
    object GenericPlaybackError : ApiErrorCode()
    object NetworkError : ApiErrorCode()
    object HttpError : ApiErrorCode()
}
