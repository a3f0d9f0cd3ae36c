/*
 * Implements LoginWithGoogleOAuthTokenUseCase over an injected LoginRepository, and its class body
 * declares no members.
 */
package app.auth8

import app.presentation.LoginRepository

class AuthUseCaseImpl(
  private val authRepository: LoginRepository,
) : LoginWithGoogleOAuthTokenUseCase {

}
