package app.auth.model

/**
 * Outcome of a profile write: NoneDto when it succeeded, TokenDto carrying the failure otherwise.
 */
sealed class AuthMethodDto {
    object NoneDto : AuthMethodDto()

    class TokenDto(val token: Exception) : AuthMethodDto()
}
