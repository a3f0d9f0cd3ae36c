package app.auth8

/**
 * Google OAuth token sign-in, implemented by AuthUseCaseImpl. It declares no members of its own.
 */
interface LoginWithGoogleOAuthTokenUseCase
