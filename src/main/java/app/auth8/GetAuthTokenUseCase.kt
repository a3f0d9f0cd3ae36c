/*
 * Returns the auth token by delegating straight to the LoginRepository.
 */
package app.auth8

import app.presentation.LoginRepository

class GetAuthTokenUseCase(
  private val authRepository: LoginRepository
) {
  fun getAuthToken() : String {
    return authRepository.getToken()
  }
}
