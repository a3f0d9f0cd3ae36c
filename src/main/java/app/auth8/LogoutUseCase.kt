package app.auth8

import app.presentation.LoginRepository

/**
 * Signs the Luna user out: the stored user token is dropped, so the login state turns anonymous.
 */
class LogoutUseCase(
  private val authRepository: LoginRepository,
) {
  fun logout() = authRepository.logout()
}
